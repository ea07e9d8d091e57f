/*
 * Turns schedule load actions into a map of ScheduleState keyed by request identifier. Actions
 * accepted through the actions consumer are paired with the current user's currency, and each one
 * starts a schedule request. The request's in-flight, success and failure results are folded into
 * the map, replacing only the entry for that identifier. Because the stream is replayed and
 * connected at construction, actions sent before anyone subscribes still update the state, and
 * late subscribers get the latest map.
 */
package com.zenmero.www.zenmero.schedule.surface.transformer

import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.locales.Locales
import com.zenmero.www.zenmero.api.schedule.ScheduleService
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import timber.log.Timber
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.HashMap

class ScheduleTransformer(
    private val scheduleService: Lazy<ScheduleService>,
    private val scheduler: Scheduler,
    userStore: UserStore
) {

    /**
     * Only the models chain subscribes to this relay, and it does so at construction through
     * autoConnect(0).
     */
    private val _actions = PublishRelay.create<Action>()

    /**
     * combineLatest holds only the newest action until the first user arrives, so earlier actions
     * are dropped. A later user emission re-runs the latest action with the new currency.
     */
    val models: Observable<Map<String, ScheduleState>> = _actions.ofType(Action.LoadSchedule::class.java)
        .combineLatestWith(userStore.observeUser(), BiFunction { action: Action.LoadSchedule, user: User -> Pair(action, user.currency) })
        .doOnNext { Timber.i("Action: $it") }
        // Don't use latest here! Because we are kicking off a new network request for
        // each schedule request, we don't want to cancel existing ones
        .flatMap { (action, selectedCurrency) ->
            val request = action.request.let {
                // A missing dateTime becomes the current time cut to whole minutes, so 14:32:57.4
                // is sent as 14:32.
                if (it.dateTime == null) {
                    it.copy(dateTime = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES))
                } else {
                    it
                }
            }
            val truncatedDateTime = request.dateTime!!.format(DateTimeFormatter.ISO_DATE_TIME)
            val currency = selectedCurrency.currencyCode
            // Only the first locale in the list is sent.
            val locale = Locales.locales()[0].toString()
            // Data is read from the incoming request. If it is missing, this throws inside flatMap
            // and terminates the whole models stream.
            val data = action.request.data ?: throw Error("Data is null for surface!")
            // defer waits until subscription to resolve the lazy service, so that happens on the
            // given scheduler.
            Observable.defer { Observable.just(scheduleService.get()) }
                .flatMapSingle {
                    it.schedules(data, locale, currency, truncatedDateTime)
                }
                .map {
                    val response = it.response()
                    val body = response?.body()
                    when {
                        // Transport failures keep their own error. A non-2xx status or an empty
                        // body becomes an HttpException.
                        it.isError || response == null -> Result.Failed(request, it.error()!!)
                        !response.isSuccessful || body == null -> Result.Failed(
                            request,
                            HttpException(response)
                        )
                        else -> Result.Success(request, body.string())
                    }
                }.subscribeOn(scheduler)
                .startWith(Result.InFlight(request))
        }
        .doOnNext { Timber.d("Next $it") }
        .scan(HashMap<String, ScheduleState>()) { current: Map<String, ScheduleState>, result: Result ->
            current + Pair(
                result.request.identifier,
                when (result) {
                    is Result.InFlight -> (current[result.request.identifier] ?: ScheduleState(request = result.request)).copy(
                        response = null,
                        isSearching = true,
                        request = result.request
                    )
                    is Result.Success -> (current[result.request.identifier] ?: ScheduleState(request = result.request)).copy(
                        response = result.result,
                        isSearching = false
                    )
                    is Result.Failed -> (current[result.request.identifier] ?: ScheduleState(request = result.request)).copy(
                        error = result.error,
                        isSearching = false
                    )
                }
            )
        }
        .doOnNext { Timber.d("State $it") }
        .replay(1).autoConnect(0)

    /**
     * Each read returns a new Consumer, but they all push into the same relay.
     */
    val actions: Consumer<Action>
        get() = Consumer { _actions.accept(it) }
}
