/*
 * Presents the schedule list for one segment of a route, taking user Events in and sending Model
 * snapshots out. start runs ScheduleListUiPresenterStart, given this presenter, as the body of a
 * coroutine scope.
 */
package com.zenmero.ui.segment.schedule.presenter

import com.zenmero.featureflags.FeatureFlags
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.ui.presentation.Presenter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class ScheduleListUiPresenter constructor(
    internal val routeIndex: Int,
    internal val segmentIndex: Int,
    internal val routesSynchronizer: RealRoutesSynchronizer,
    internal val schedulesSynchronizer: SchedulesSynchronizer,
    featureFlags: FeatureFlags
) : Presenter {

    sealed class Event {
        data class UpdateDepartureTime(val time: LocalTime): Event()
        data class UpdateDepartureDate(val date: LocalDate): Event()
        object OnShowMore: Event()
    }

    data class Model(
        val items: List<ScheduleItem> = listOf(),
        val showCount: Int = 4,
        val hasMore: Boolean = true,
        val scheduleSearch: SchedulesSynchronizer.ScheduleSearch? = null
    )

    /**
     * Conflated, so only the newest Model is kept and a new subscriber first receives that one.
     */
    internal val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Each read opens a fresh subscription, so read it once and cancel it when done.
     */
    override val models: ReceiveChannel<Model> get() = _models.openSubscription()
    /**
     * A rendezvous channel, so sending an event suspends until it is received.
     */
    internal val _events = Channel<Event>()
    val events: SendChannel<Event> get() = _events

    override suspend fun start() {
        // Suspends until every coroutine launched in this scope has finished.
        coroutineScope(ScheduleListUiPresenterStart(this))
    }
}
