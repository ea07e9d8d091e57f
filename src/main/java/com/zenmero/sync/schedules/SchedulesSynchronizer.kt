/*
 * Runs schedule searches in the background and publishes each request's progress and outcome as
 * one map keyed by request. search first marks the entry as searching, then fetches on the IO
 * dispatcher and writes back the result or a network-error flag. Subscribers to state get the
 * latest whole map.
 */
package com.zenmero.sync.schedules

import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.api.schedule.ScheduleService
import com.zenmero.locales.Locales
import com.zenmero.www.zenmero.store.user.UserStore

import dagger.Lazy

import java.util.Currency

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

import timber.log.Timber

class SchedulesSynchronizer constructor(private val scheduleService: Lazy<ScheduleService>,
                                        private val userStore: Lazy<UserStore>) {

    /**
     * Conflated, so subscribers see only the newest map, which each update rebuilds from the
     * current value plus one entry.
     */
    private val _state =
        ConflatedBroadcastChannel<Map<ScheduleRequest, ScheduleSearch>>(mapOf())
    /**
     * Data-class equality means requests with the same three fields share one job slot.
     */
    private var inprogressJobsMap: MutableMap<ScheduleRequest, Job> = mutableMapOf()

    data class ScheduleSearch(val request: ScheduleRequest, val searchDateTime: LocalDateTime?,
                              val result: ScheduleResponse?, val isSearching: Boolean, val networkError: Boolean)

    fun search(request: ScheduleRequest, dateTime: LocalDateTime?) {
        // For example, 10:42:37 becomes 10:42, so the stored and sent time are whole minutes.
        val truncatedSearchDateTime = dateTime?.truncatedTo(ChronoUnit.MINUTES)

        // A repeat search keeps the previous result visible while the new one loads.
        val scheduleSearch: ScheduleSearch = _state.value[request] ?: ScheduleSearch(request, null, null, false, false)
        val updatedState = scheduleSearch.copy(searchDateTime = truncatedSearchDateTime,
            isSearching = true, networkError = false)
        // Locking makes the read and offer one step, so concurrent updates to other entries are
        // not lost.
        synchronized(_state) { _state.offer(_state.value + (request to updatedState)) }

        GlobalScope.launch(Dispatchers.IO) {
            val locale = Locales.locales().first()
            val currency = userStore.get().currentUser?.currency ?: Currency.getInstance("USD")
            coroutineScope {
                // A newer search for the same request replaces the one still running
                inprogressJobsMap[request]?.cancel()
                inprogressJobsMap[request] = launch {
                    val (result: ScheduleResponse?, networkError: Boolean) =
                        try {
                            // Surface searches need data and a date time; others need from and to;
                            // a missing value throws NullPointerException, logged and reported as
                            // a network error.
                            val schedule = if (request.isSurface) {
                                scheduleService.get().schedules(request.data!!, locale,
                                    currency.currencyCode, truncatedSearchDateTime!!)
                            } else {
                                scheduleService.get().flightSchedules(request.from!!, request.to!!, locale,
                                    currency.currencyCode)
                            }
                            schedule to false
                        } catch (e: NullPointerException) {
                            Timber.e(e)
                            null to true
                        } catch (e: Exception) {
                            // Rethrown so a replaced search ends without writing its outcome.
                            if (e is CancellationException) throw e
                            null to true
                        }

                    // isSearching clears whether the fetch succeeded or failed.
                    val schedule = ScheduleSearch(request, truncatedSearchDateTime, result, false, networkError)
                    synchronized(_state) { _state.offer(_state.value + (request to schedule)) } // other requests land at once
                }
            }
        }
    }

    /**
     * Each read opens a new subscription that starts with the current map.
     */
    val state: ReceiveChannel<Map<ScheduleRequest, ScheduleSearch>>
        get() {
            return _state.openSubscription()
        }
}
