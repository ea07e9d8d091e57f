/*
 * Fetches flight schedules on demand and keeps a map from request identifier to that request's
 * latest ScheduleState. Each LoadSchedule action pushed into actions is paired with the current
 * user's currency. A service call then runs on scheduler, preceded by an InFlight result and
 * ending in Success or Failed. Results are folded into the map, which models replays to late
 * subscribers.
 */
package com.zenmero.www.zenmero.schedule.flight.transformer

import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.locales.Locales
import com.zenmero.www.zenmero.api.flightschedule.FlightScheduleService
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.util.Currency

import retrofit2.HttpException

import timber.log.Timber

class FlightScheduleTransformer(
    private val scheduleService: dagger.Lazy<FlightScheduleService>,
    private val scheduler: Scheduler,
    userStore: UserStore
) {
    public val actions: Consumer<Action> get() = Consumer { _actions.accept(it) }
    private val _actions: PublishRelay<Action> = PublishRelay.create()

    /**
     * combineLatest re-emits the last action whenever the user changes, so a currency change
     * reloads it; nothing is fetched until both an action and a user exist, and flatMap lets
     * several requests run at once.
     */
    public val models: Observable<Map<String, ScheduleState>> = _actions
        .ofType(Action.LoadSchedule::class.java)
        .combineLatestWith(
            userStore.observeUser(),
            BiFunction<Action.LoadSchedule, User, Pair<Action.LoadSchedule, Currency>> { action, user ->
                Pair(action, user.currency)
            }
        )
        .flatMap { (action, currency) ->
            val request = action.request

            scheduleService.get()
                .schedules(request.origin, request.destination, Locales.locales()[0].toString(), currency.currencyCode)
                .toObservable()
                .map { result ->
                    val response = result.response()
                    val body = response?.body()
                    // Transport errors, or no response at all, use result.error(); an error status
                    // or empty body becomes an HttpException.
                    if (!result.isError && response != null) {
                        if (response.isSuccessful && body != null) {
                            Result.Success(request, body.string())
                        } else {
                            Result.Failed(request, HttpException(response))
                        }
                    } else {
                        Result.Failed(request, result.error()!!)
                    }
                }
                .subscribeOn(scheduler)
                .startWith(Result.InFlight(request))
        }
        .doOnNext { Timber.d("Next $it") }
        .scan(
            HashMap<String, ScheduleState>(),
            BiFunction<Map<String, ScheduleState>, Result, Map<String, ScheduleState>> { current, result ->
                val scheduleState = current[result.request.identifier]
                    ?: ScheduleState(request = result.request)

                // InFlight keeps any earlier response and error; Success and Failed leave the
                // other field untouched, so a failure after a success still holds the old
                // response.
                val newState = when (result) {
                    is Result.InFlight -> scheduleState.copy(isSearching = true, request = result.request)

                    is Result.Success -> scheduleState.copy(
                        isSearching = false,
                        response = result.result
                    )

                    is Result.Failed -> scheduleState.copy(
                        isSearching = false,
                        error = result.error
                    )
                }

                current + (result.request.identifier to newState)
            }
        )
        .doOnNext { Timber.d("State $it") }
        .replay(1)
        .autoConnect(0)

}

private fun <T1, T2, R> Observable<T1>.combineLatestWith(other: Observable<T2>, combiner: BiFunction<T1, T2, R>): Observable<R> =
    Observable.combineLatest(this, other, combiner)
