/*
 * Builds the screen model for one segment of one searched route by merging three streams: the
 * schedule list, the operator list and the route synchronizer state. start runs both child
 * presenters and three collectors in one scope. Each collector copies the shared latest model,
 * replaces its own fields and broadcasts the result through a conflated channel. The route state
 * sets the ticket link, and each later schedule update rewrites that link with the searched date
 * and time.
 */
package com.zenmero.ui.segment.presenter

import com.zenmero.featureflags.FeatureFlags
import com.zenmero.locales.Locales
import com.zenmero.locales.zoneId
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.toco.search.zenmeroDeeplink
import com.zenmero.ui.common.intent.Tickets
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.segment.operators.presenter.Operator
import com.zenmero.ui.segment.operators.presenter.OperatorUiPresenter
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class ScheduledSegmentUiPresenter :
    Presenter
{
    // Position in searchResult.routes; an index out of range fails in the route-state collector.
    internal val routeIndex: Int

    // Position within the chosen route's own segment list, not within searchResult.segments.
    internal val segmentIndex: Int

    internal val routesSynchronizer: RealRoutesSynchronizer

    // Conflated, so a subscriber sees only the newest model and trySend never suspends.
    private val _models = ConflatedBroadcastChannel<Model>()

    private val schedulesPresenter: ScheduleListUiPresenter

    internal val operatorPresenter: OperatorUiPresenter

    // Each read opens a new subscription that the caller must cancel when done.
    override val models
        get() = _models.openSubscription()

    val scheduleEvents
        get() = schedulesPresenter.events

    // Both child presenters get the same indices and synchronizer, so all three streams describe
    // the same segment.
    constructor(
        routeIndex: Int,
        segmentIndex: Int,
        routesSynchronizer: RealRoutesSynchronizer,
        schedulesSynchronizer: SchedulesSynchronizer,
        featureFlags: FeatureFlags)
    {
        this.routeIndex = routeIndex
        this.segmentIndex = segmentIndex
        this.routesSynchronizer = routesSynchronizer

        schedulesPresenter = ScheduleListUiPresenter(
            routeIndex,
            segmentIndex,
            routesSynchronizer,
            schedulesSynchronizer,
            featureFlags
        )

        operatorPresenter = OperatorUiPresenter(
            routeIndex,
            segmentIndex,
            routesSynchronizer)
    }

    // Suspends until every launched child finishes, so it runs until its channels close or the
    // caller cancels it.
    override suspend fun start()
    {
        coroutineScope {
            // Starts empty and is broadcast only after the first update from any stream.
            var model = Model(null, null, null, ScheduleListUiPresenter.Model(), false, null, emptyList(), null)

            // Stores the model before sending it, so the next collector copies the fields other
            // streams set.
            fun sendModel(newModel: Model) {
                model = newModel
                _models.trySend(newModel)
            }

            // UNDISPATCHED runs each child at once in the caller's thread, up to its first
            // suspension.
            launch(start = CoroutineStart.UNDISPATCHED) {
                schedulesPresenter.start()
            }

            // Merge each schedule list update into the latest model; tickets are looked for at the searched time.
            launch(start = CoroutineStart.UNDISPATCHED) {
                schedulesPresenter.models.consumeEach { schedulesModel ->
                    val ticketUrl = model.ticketUrl
                    val searchDateTime = schedulesModel.scheduleSearch?.searchDateTime
                    // With no ticket link yet, the value stays null until route state supplies
                    // one.
                    val newTicketUrl =
                        if (ticketUrl != null && searchDateTime != null)
                            Tickets(ticketUrl).apply { oDateTime = searchDateTime }.build()
                        else
                            ticketUrl

                    sendModel(model.copy(schedules = schedulesModel, ticketUrl = newTicketUrl))
                }
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                operatorPresenter.start()
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                operatorPresenter.models.consumeEach { operators ->
                    sendModel(model.copy(operators = operators))
                }
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                routesSynchronizer.state.consumeEach { status ->
                    val searchResult = status.searchResult ?: return@consumeEach
                    val route = searchResult.routes[routeIndex]
                    // The route lists indices into searchResult.segments; for example, with
                    // route.segments = [4, 7] and segmentIndex 1, segments[7] is used.
                    val segment = searchResult.segments[route.segments[segmentIndex]]
                    val origin = Locales.departurePlace(segment, searchResult).shortName
                    val destination = Locales.arrivalPlace(segment, searchResult).shortName
                    val vehicleKind = Locales.vehicle(segment, searchResult).kind
                    // Uses the device's zone when the departure place has none.
                    val zoneId = Locales.departurePlace(segment, searchResult).zoneId ?: ZoneId.systemDefault()
                    // A date chosen in the schedule search takes precedence over the current local time
                    val departureDateTime = model.schedules.scheduleSearch?.searchDateTime ?: LocalDateTime.now(zoneId)
                    // The book ad is shown only when the segment has booking info, and both links
                    // are rebuilt from this state.
                    sendModel(model.copy(
                        origin = origin,
                        destination = destination,
                        vehicleKind = vehicleKind,
                        isShowingBookAd = segment.bookingInfo != null,
                        ticketUrl = Locales.ticketDeeplink(searchResult, routeIndex, segmentIndex, departureDateTime, "segment"),
                        deeplinkUrl = zenmeroDeeplink(searchResult, routeIndex, segmentIndex)
                    ))
                }
            }
        }
    }

    // Null text fields mean route state has not arrived yet.
    data class Model(
        val origin: String?,
        val destination: String?,
        val vehicleKind: String?,
        val schedules: ScheduleListUiPresenter.Model,
        val isShowingBookAd: Boolean,
        val ticketUrl: String?,
        val operators: List<Operator>,
        val deeplinkUrl: String?
    )
}
