/*
 * Builds the display model for one segment of one route in the current route search and publishes
 * it to subscribers. start runs two collectors that share the local model variable. The routes
 * collector fills places, vehicle, ticket link and the schedule request, and asks the schedules
 * synchronizer to search. The schedules collector reads the state for that request and fills
 * schedules, loading and error flags.
 */
package com.zenmero.ui.segment.flight.presenter

import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.locales.Locales
import com.zenmero.locales.zoneId
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class FlightSegmentUiPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer,
    private val schedulesSynchronizer: SchedulesSynchronizer
) : Presenter {

    data class Model(
        val origin: String?,
        val destination: String?,
        val vehicleKind: String?,
        val schedules: List<ScheduleItem>,
        val isLoading: Boolean,
        val isShowingBookAd: Boolean,
        val ticketUrl: String?,
        val isError: Boolean,
        val scheduleRequest: ScheduleRequest?
    )

    private val channel: Channel<Model> = Channel()
    /**
     * Conflated, so a subscriber gets only the latest model, never a backlog.
     */
    private val _models = ConflatedBroadcastChannel<Model>()

    /**
     * Each read opens a new subscription.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    override suspend fun start(): Unit = coroutineScope {
        /**
         * Starting model with nothing filled in; it is not broadcast until a collector sends an
         * update.
         */
        var model = Model(null, null, null, emptyList(), false, false, null, false, null)
        /**
         * Updates the shared variable before broadcasting, so each collector copies from the
         * other's latest fields instead of wiping them.
         */
        fun sendModel(newModel: Model) {
            model = newModel
            _models.trySend(newModel)
        }

        /**
         * UNDISPATCHED starts consuming at once, up to its first suspension, before the second
         * collector is launched.
         */
        launch(start = CoroutineStart.UNDISPATCHED) {
            routesSynchronizer.state.consumeEach { reducedRoutesState ->
                val searchResult = reducedRoutesState.searchResult ?: return@consumeEach
                // The route stores segment indices, which are resolved through the result's
                // segment list.
                val segment = searchResult.routes[routeIndex].segments[segmentIndex].let(searchResult.segments::get)

                val departurePlace = Locales.departurePlace(segment, searchResult)
                val arrivalPlace = Locales.arrivalPlace(segment, searchResult)
                val vehicle = Locales.vehicle(segment, searchResult)
                val scheduleRequest = ScheduleRequest(null, departurePlace.code, arrivalPlace.code)

                // A search is issued for every route state that has a result.
                schedulesSynchronizer.search(scheduleRequest, null)

                // Falls back to the device zone when the departure place has none; the ticket link
                // uses the current time in that zone.
                val zoneId = Locales.departurePlace(segment, searchResult).zoneId
                        ?: ZoneId.systemDefault()
                val ticketUrl = Locales.ticketDeeplink(
                    searchResult,
                    routeIndex,
                    segmentIndex,
                    LocalDateTime.now(zoneId),
                    "segment"
                )
                sendModel(
                    model.copy(
                        origin = departurePlace.shortName,
                        destination = arrivalPlace.shortName,
                        vehicleKind = vehicle.kind,
                        isShowingBookAd = true,
                        ticketUrl = ticketUrl,
                        scheduleRequest = scheduleRequest
                    )
                )
            }
        }

        launch(start = CoroutineStart.UNDISPATCHED) {
            schedulesSynchronizer.state.consumeEach { reducedSchedulesState ->
                val request = model.scheduleRequest ?: return@consumeEach
                val requestedState = reducedSchedulesState[request] ?: return@consumeEach

                val isLoading = requestedState.isSearching
                val isError = requestedState.networkError
                val response = requestedState.result
                // Without a result, for example while still searching, the list is empty.
                val schedules: List<ScheduleItem> = if (response != null) {
                    response.outboundItineraries.mapToScheduleItem(response)
                } else {
                    emptyList()
                }

                sendModel(
                    model.copy(
                        schedules = schedules,
                        isLoading = isLoading,
                        isError = isError
                    )
                )
            }
        }
    }
}
