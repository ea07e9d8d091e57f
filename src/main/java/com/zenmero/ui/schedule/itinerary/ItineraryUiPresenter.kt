package com.zenmero.ui.schedule.itinerary

import com.zenmero.locales.departurePlace
import com.zenmero.locales.isAir
import com.zenmero.locales.ticketDeeplink
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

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
        val polylines: List<*>? = null,
        val operators: List<*>? = null,
        private val isShowingBookAd: Boolean = false,
        val ticketUrl: String? = null,
        private val scheduleSearchDateTime: LocalDateTime? = null
    )
    
    private val _models = ConflatedBroadcastChannel<ItineraryUiPresenter.Model>()
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()
    
    private val _events = Channel<Any>()
    
    override suspend fun start(): Unit = coroutineScope {
        var model = Model()
        // Keeps the latest model so both sources can merge their updates into it
        val sendModel: (Model) -> Unit = { newModel: Model ->
            model = newModel
            _models.trySend(newModel)
        }
        
        launch(start = CoroutineStart.UNDISPATCHED) {
            schedulesSynchronizer.state.consumeEach { states ->
                val data = states[scheduleRequest] ?: return@consumeEach
                val result = data.result ?: return@consumeEach
                val itinerary = result.outboundItineraries[itineraryIndex]

                sendModel(
                    model.copy(
                        departureDate = itinerary.departureDateTime(result),
                        duration = itinerary.duration,
                        polylines = itinerary.polylines(result),
                        operators = itinerary.operators(result),
                        scheduleSearchDateTime = data.searchDateTime
                    )
                )
            }
        }
        launch(start = CoroutineStart.UNDISPATCHED) {
            routesSynchronizer.state.consumeEach { data ->
                val searchResult = data.searchResult ?: return@consumeEach
                val route = searchResult.routes[routeIndex]
                val segment = searchResult.segments[route.segments[segmentIndex]]
                val departurePlace = segment.departurePlace(searchResult)
                val zoneId = departurePlace.zoneId ?: ZoneId.systemDefault()
                val scheduleType: String = if (segment.isAir(searchResult)) "flight_schedule" else "schedule"
                val departureDate = model.departureDate ?: LocalDateTime.now(zoneId)
                
                sendModel(
                    model.copy(
                        isShowingBookAd = segment.bookingInfo != null,
                        ticketUrl = searchResult.ticketDeeplink(routeIndex, segmentIndex, departureDate, scheduleType)
                    )
                )
            }
        }
    }
}
