/*
 * For each route state with a search result, picks the segment at the presenter's route and
 * segment index. If that segment has schedule info, it starts a schedule search from now at its
 * departure place and keeps the request so other coroutines can match schedule state to it.
 */
package com.zenmero.ui.segment.schedule.presenter

import com.zenmero.locales.Locales
import com.zenmero.locales.zoneId
import com.zenmero.sync.schedules.ScheduleRequest
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

// Starts a schedule search for the selected segment whenever the route search result changes
internal class ScheduleListSearchStarter(
    private val closure: ScheduleListUiPresenterStart,
    private val request: AtomicReference<ScheduleRequest?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        closure.presenter.routesSynchronizer.state.consumeEach {
            val result = it.searchResult
            if (result != null) {
                // routeIndex and segmentIndex must be in range for this result, or the lookup
                // throws.
                val route = result.routes[closure.presenter.routeIndex]
                val segment = result.segments[route.segments[closure.presenter.segmentIndex].toInt()]
                val departurePlace = Locales.departurePlace(segment, result)
                val scheduleInfo = result.segments[route.segments[closure.presenter.segmentIndex].toInt()].scheduleInfo
                if(scheduleInfo != null) {
                    // Without a zone on the departure place, the device zone is used.
                    val tz = departurePlace.zoneId ?: ZoneId.systemDefault()
                    val now = LocalDateTime.now(tz)
                    val scheduleRequest = ScheduleRequest(scheduleInfo.data)
                    closure.presenter.schedulesSynchronizer.search(scheduleRequest, now)
                    request.set(scheduleRequest)
                }
            }
        }
    }
}
