/*
 * Turns register actions into a stream of screen states. Each Register action starts an
 * account-creation call, and its outcome is mapped to an InFlight, Success or Failed result. Those
 * results are reduced by scan into a State and saved to the user store. A successful session
 * forces a booking sync before its state is built, and new subscribers to models get the latest
 * state replayed. Because the chain connects as soon as it is built, actions sent through
 * getActions are processed even with no subscriber.
 */
package com.zenmero.www.zenmero.user.register.transformer

import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.locales.Locales
import com.zenmero.sync.BookingSynchronizer
import com.zenmero.www.zenmero.api.account.AccountService
import com.zenmero.www.zenmero.api.account.model.CreateUserBody
import com.zenmero.www.zenmero.api.account.model.UserSession
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import okio.ByteString
import retrofit2.HttpException
import timber.log.Timber
import java.util.Currency

class RegisterTransformer(
    private val accountService: Lazy<AccountService>,
    private val userStore: Lazy<UserStore>,
    private val bookingSynchronizer: BookingSynchronizer,
    private val scheduler: Scheduler
) {
    sealed class Action {
        data class Register(val email: String, val password: String, val user: User) : Action()
    }

    sealed class Result {
        object InFlight : Result()
        data class Success(val session: UserSession) : Result()
        data class Failed(val error: Throwable) : Result()
    }

    /**
     * Each result replaces the whole state, because scan ignores the previous one, so a later
     * Failed clears any user or sessionId.
     */
    data class State(
        val user: User? = null,
        val sessionId: String? = null,
        val isInFlight: Boolean = false,
        val error: Throwable? = null
    )

    private val _actions = PublishRelay.create<Action>()

    val models: Observable<State>

    init {
        models = _actions
            .ofType(Action.Register::class.java)
            .flatMap { action ->
                Observable
                    .defer { Observable.just(accountService.get()) }
                    .flatMapSingle { service ->
                        // The API expects the credentials base64-encoded
                        val encodedEmail = ByteString.encodeUtf8(action.email).base64()
                        // Requires a non-null user fullName, since it is unwrapped with !! below.
                        val encodedPassword = ByteString.encodeUtf8(action.password).base64()

                        service.createUser(
                            CreateUserBody(
                                encodedEmail,
                                encodedPassword,
                                action.user.fullName!!,
                                action.user.fullName!!,
                                action.user.currency.currencyCode,
                                DistanceUnit.asString(action.user.units),
                                Locales.languageCode(),
                                action.user.emailOptIn.toString()
                            )
                        )
                    }
                    .map { result ->
                        val response = result.response()
                        // A transport error, or a result with no response, becomes Failed with its
                        // error. A non-2xx reply, such as a 409, becomes Failed wrapping an
                        // HttpException.
                        when {
                            result.isError || response == null -> Result.Failed(result.error()!!)
                            response.isSuccessful -> Result.Success(response.body()!!)
                            else -> Result.Failed(HttpException(response))
                        }
                    }
                    .doOnNext { result ->
                        if (result is Result.Success) {
                            // Runs before scan builds the State, so the sync starts before the
                            // session id is saved to the store.
                            bookingSynchronizer.forceSync(result.session.sessionId)
                        }
                    }
                    .subscribeOn(scheduler)
                    .startWith(Result.InFlight)
            }
            .doOnNext { Timber.d("Next $it") }
            .scan(State()) { _, result ->
                when (result) {
                    is Result.InFlight -> State(isInFlight = true)
                    is Result.Failed -> State(error = result.error)
                    is Result.Success -> {
                        // A null units or currency in the session falls back to the stored user's
                        // value, so a session with no units keeps the local setting.
                        val sessionData = result.session.user
                        val user = userStore.get().queryUser()
                        val newUser = User(
                            sessionData.fullName,
                            sessionData.email,
                            sessionData.units?.let(DistanceUnit.Companion::fromString) ?: user.units,
                            sessionData.currency?.let(Currency::getInstance) ?: user.currency,
                            sessionData.emailOptIn.toBoolean()
                        )
                        State(user = newUser, sessionId = result.session.sessionId)
                    }
                }
            }
            .doOnNext { state -> Timber.d("State ${state.copy(sessionId = state.sessionId?.let { "<redacted>" })}") }
            .doOnNext { state ->
                if (state.user != null) {
                    // Only Success states carry a user or session id, so the store is written only
                    // after a successful registration.
                    userStore.get().updateUser(state.user)
                }
                if (state.sessionId != null) {
                    userStore.get().updateSessionId(state.sessionId)
                }
            }
            .replay(1)
            .autoConnect(0)
    }

    fun getActions(): Consumer<Action> {
        // Each call returns a new consumer, and every one of them feeds the same relay.
        return Consumer { action -> _actions.accept(action) }
    }
}
