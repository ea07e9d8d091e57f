/*
 * Starts the schedule list presenter: one coroutine starts searches from route states, one turns
 * UI events into new searches or a longer visible list, and one turns schedule states into list
 * items. They share the latest model and the current request through atomic references, and each
 * model goes out through one sender that stores it first.
 */
package com.zenmero.ui.segment.schedule.presenter

import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter.Event
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter.Model
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

internal class ScheduleListUiPresenterStart(
    val presenter: ScheduleListUiPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = AtomicReference<Model?>(Model())
        // Null until a search starts; date or time events arriving earlier start no search.
        val request = AtomicReference<ScheduleRequest?>(null)

        val sendModel = ScheduleListModelSender(this, model)

        scope.launch(start = CoroutineStart.UNDISPATCHED, block = ScheduleListSearchStarter(this, request))

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            presenter._events.consumeEach { event ->
                when (event) {
                    is Event.UpdateDepartureTime -> {
                        // Keeps the searched day, or today, and swaps in the chosen time; e.g. a
                        // search on day D at 08:00 with 14:30 picked searches day D at 14:30.
                        val d = model.get()!!.scheduleSearch?.searchDateTime ?: LocalDateTime.now()
                        request.get()?.let { presenter.schedulesSynchronizer.search(it, LocalDateTime.of(d.toLocalDate(), event.time)) }
                    }
                    is Event.UpdateDepartureDate -> {
                        val d = model.get()!!.scheduleSearch?.searchDateTime ?: LocalDateTime.now()
                        // Keeps the searched time and swaps in the chosen date.
                        request.get()?.let { presenter.schedulesSynchronizer.search(it, LocalDateTime.of(event.date, d.toLocalTime())) }
                    }
                    Event.OnShowMore -> {
                        // Reveal four more items at a time
                        val showCount = model.get()!!.showCount + 4
                        // E.g. showCount 4 with 10 items becomes 8, and hasMore stays true since 8
                        // < 10.
                        sendModel(model.get()!!.copy(showCount = showCount, hasMore = showCount < model.get()!!.items.size))
                    }
                }
            }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            presenter.schedulesSynchronizer.state.consumeEach { scheduleState ->
                val scheduleSearch = scheduleState[request.get()]
                val scheduleResponse = scheduleSearch?.result
                val outboundItineraries = scheduleResponse?.outboundItineraries
                val items = if (scheduleResponse != null && outboundItineraries != null) {
                    outboundItineraries.mapToScheduleItem(scheduleResponse)
                } else {
                    emptyList()
                }
                // showCount is kept, and hasMore is recomputed against the new items.
                sendModel(model.get()!!.copy(
                    items = items,
                    hasMore = model.get()!!.showCount < items.size,
                    scheduleSearch = scheduleSearch))
            }
        }
    }
}
