/*
 * Builds the screen model for one scheduled itinerary by merging two live data streams. The
 * schedules synchronizer supplies the chosen itinerary's departure, duration, map lines and
 * operators, and the routes synchronizer supplies the booking flag and a ticket deeplink for the
 * chosen segment. Both collectors share one mutable model and copy the latest value, so neither
 * overwrites the other's fields. The extension functions at the end resolve the response's
 * index-based legs, hops, carriers and vehicles into those values.
 */
package com.zenmero.ui.schedule.itinerary

import com.zenmero.api.schedule.Itinerary
import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.locales.departurePlace
import com.zenmero.locales.isAir
import com.zenmero.locales.ticketDeeplink
import com.zenmero.locales.zoneId
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.toco.model.Polyline
import com.zenmero.toco.schedule.polyline
import com.zenmero.ui.common.model.Vehicle as UiVehicle
import com.zenmero.ui.operator.contact.Operator
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * The three indices are used directly as list indices, so values out of range throw once matching
 * data arrives.
 */
class ItineraryUiPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val scheduleRequest: ScheduleRequest,
    private val itineraryIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer,
    private val schedulesSynchronizer: SchedulesSynchronizer
) : Presenter {
    
    data class Model(
        private val origin: String? = null,
        private val destination: String? = null,
        val departureDate: LocalDateTime? = null,
        val duration: Int? = null,
        private val timeline: ScheduledTimelineUiPresenter.Model? = null,
        val polylines: List<List<Polyline>>? = null,
        val operators: List<Operator>? = null,
        private val isShowingBookAd: Boolean = false,
        val ticketUrl: String? = null,
        private val scheduleSearchDateTime: LocalDateTime? = null
    )
    
    /**
     * Conflated, so each subscriber sees only the most recent model and may skip intermediate
     * ones.
     */
    private val _models = ConflatedBroadcastChannel<ItineraryUiPresenter.Model>()
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()
    
    private val _events = Channel<Any>()
    
    override suspend fun start(): Unit = coroutineScope {
        var model = Model()
        /**
         * Set by the routes collector once route data is known; until then the schedules collector
         * keeps the existing ticketUrl.
         */
        var ticketUrlFor: ((LocalDateTime?) -> String?)? = null
        // Keeps the latest model so both sources can merge their updates into it
        val sendModel: (Model) -> Unit = { newModel: Model ->
            model = newModel
            _models.trySend(newModel)
        }
        
        /**
         * UNDISPATCHED runs each collector up to its first suspension before start continues, so
         * both subscriptions open immediately; coroutineScope keeps start suspended until both
         * collections end.
         */
        launch(start = CoroutineStart.UNDISPATCHED) {
            schedulesSynchronizer.state.consumeEach { states ->
                val data = states[scheduleRequest] ?: return@consumeEach
                // Entries for this request that have no result yet are skipped.
                val result = data.result ?: return@consumeEach
                val itinerary = result.outboundItineraries[itineraryIndex]

                sendModel(
                    model.copy(
                        departureDate = itinerary.departureDateTime(result),
                        duration = itinerary.duration,
                        polylines = itinerary.polylines(result),
                        operators = itinerary.operators(result),
                        scheduleSearchDateTime = data.searchDateTime,
                        ticketUrl = ticketUrlFor?.invoke(itinerary.departureDateTime(result)) ?: model.ticketUrl
                    )
                )
            }
        }
        launch(start = CoroutineStart.UNDISPATCHED) {
            routesSynchronizer.state.consumeEach { data ->
                val searchResult = data.searchResult ?: return@consumeEach
                val route = searchResult.routes[routeIndex]
                // route.segments holds indices into searchResult.segments; segmentIndex picks one
                // of those indices.
                val segment = searchResult.segments[route.segments[segmentIndex]]
                val departurePlace = segment.departurePlace(searchResult)
                val zoneId = departurePlace.zoneId ?: ZoneId.systemDefault()
                val scheduleType: String = if (segment.isAir(searchResult)) "flight_schedule" else "schedule"
                // Before the schedule has given a date, the current time in the departure zone is
                // used; a later schedule update replaces the URL through ticketUrlFor.
                val departureDate = model.departureDate ?: LocalDateTime.now(zoneId)
                ticketUrlFor = { date -> ticketDeeplink(searchResult, routeIndex, segmentIndex, date ?: LocalDateTime.now(zoneId), scheduleType) }
                
                sendModel(
                    model.copy(
                        isShowingBookAd = segment.bookingInfo != null,
                        ticketUrl = ticketDeeplink(searchResult, routeIndex, segmentIndex, departureDate, scheduleType)
                    )
                )
            }
        }
    }
}

/** When the itinerary's first hop leaves, or null when the schedule gives no date. */
private fun Itinerary.departureDateTime(response: ScheduleResponse): LocalDateTime? {
    // legs holds indices into response.legs, whose hops index into response.hops; first() throws
    // if the itinerary has no legs or its first leg has no hops.
    val firstHop = response.hops[response.legs[legs.first()].hops.first()]
    // A hop without a departureDate yields null.
    return firstHop.departureDate?.atTime(firstHop.departureTime)
}

/** The lines of each leg's hops, a list a leg. */
private fun Itinerary.polylines(response: ScheduleResponse): List<List<Polyline>> =
    legs
        .map { response.legs[it] }
        .map { leg -> leg.hops.mapNotNull { response.hops[it].polyline(response) } }

/**
 * Produces one Operator per hop across all legs in order, drops those whose carrier name is a
 * generic transport kind, then keeps the first of any entries equal under Operator's equals.
 */
private fun Itinerary.operators(response: ScheduleResponse): List<Operator> =
    legs
        .map { response.legs[it] }
        .flatMap { leg ->
            leg.hops
                .map { response.hops[it] }
                .map { hop ->
                    val carrier = response.carriers[hop.marketingCarrier]
                    val vehicle = response.vehicles[hop.vehicle]
                    Operator(
                        carrier.name,
                        carrier.iconUrl?.let { "https:$it" },
                        UiVehicle.iconFromVehicle(vehicle.kind),
                        carrier.homeUrl
                    )
                }
                // Skip carriers that are only named after a transport kind
                .filter {
                    when (it.name.lowercase(Locale.US)) {
                        "animal", "flight", "busferry", "towncar", "subway", "nighttrain",
                        "cablecar", "unknown", "helicopter", "bicycle", "rideshare", "carferry",
                        "bus", "car", "foot", "none", "taxi", "tram", "walk", "cartrain",
                        "cycle", "ferry", "plane", "train", "nightbus", "transfer", "shuttle" -> false
                        else -> true
                    }
                }
        }
        .distinct()
