package com.zenmero.ui.segment.presenter

import com.zenmero.featureflags.FeatureFlags
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.ui.common.intent.Tickets
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.segment.operators.presenter.OperatorUiPresenter
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ScheduledSegmentUiPresenter :
    Presenter
{
    private val routeIndex: Int

    private val segmentIndex: Int

    private val routesSynchronizer: RealRoutesSynchronizer

    private val _models = ConflatedBroadcastChannel<Model>()

    private val schedulesPresenter: ScheduleListUiPresenter

    private val operatorPresenter: OperatorUiPresenter

    override val models
        get() = _models.openSubscription()

    val scheduleEvents
        get() = schedulesPresenter.events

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

    override suspend fun start()
    {
        coroutineScope {
            val modelRef = Ref.ObjectRef<Model?>()

            val sendModel = { newModel: Model ->
                modelRef.element = newModel
                _models.trySend(newModel)
            }

            launch {
                schedulesPresenter.start()
            }

            // Merge each schedule list update into the latest model.
            launch {
                schedulesPresenter.models.consumeEach { schedulesModel ->
                    val model = modelRef.element as Model
                    val ticketUrl =
                        if (model.ticketUrl != null)
                        {
                            val tickets = Tickets(model.ticketUrl)
                            val searchDateTime = model.schedules.scheduleSearch?.searchDateTime
                            if (searchDateTime != null)
                                tickets.setODateTime(searchDateTime)
                            tickets.build()
                        }
                        else
                            null

                    val newModel = model.copy(
                        schedules = schedulesModel,
                        ticketUrl = ticketUrl
                    )
                    sendModel(newModel)
                }
            }

            launch {
                operatorPresenter.start()
            }

            // Whenever the segment changes, resubscribe to the new segment.
            launch {
                routesSynchronizer.map { sync ->
                    sync.getRoute(routeIndex).getSegment(segmentIndex) as ScheduledSegment
                }.distinctUntilChanged { lastSegment, thisSegment ->
                    lastSegment.isSameScheduledSegmentAs(thisSegment)
                }.map { segment ->
                    operatorPresenter.segmentEvents.send(segment)

                    val today = segment.getDepartureDay()
                    modelRef.element = Model(
                        segment.getOriginName(),
                        segment.getDestinationName(),
                        segment.getVehicleKind(),
                        ScheduleListUiPresenter.Model(
                            loading = true,
                            shownOptionsKey = segment.toString(),
                            scheduleSearch = SchedulesSynchronizer.ScheduleSearch(segment)),
                        segment.isShowingBookAd(),
                        null,
                        segment.getOfficialOptions().toList(),
                        segment.getDeeplinkUrl(today.atTime(SchedulesRequest.MIDNIGHT))
                    )
                    _models.send(modelRef.element!!)
                }.consumeEach { model ->
                    schedulesPresenter.events.send(model.schedules)
                }
            }
        }
    }

    data class Model(
        val origin: String?,
        val destination: String?,
        val vehicleKind: String?,
        val schedules: ScheduleListUiPresenter.Model,
        val isShowingBookAd: Boolean,
        val ticketUrl: String?,
        val operators: List<Official.Option>,
        val deeplinkUrl: String?
    )
}
