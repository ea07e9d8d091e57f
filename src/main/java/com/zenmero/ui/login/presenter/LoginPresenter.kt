/*
 * Turns login events into a stream of view models. start runs three child coroutines. One folds
 * session ids from the user store into the model, one folds loading and error state from the login
 * interactor's results, and one reads events and launches a login for each Login event. All three
 * copy one shared latest model and publish the copy.
 */
package com.zenmero.ui.login.presenter

import com.zenmero.interactor.launchInteractor
import com.zenmero.interactor.user.ZenmeroLoginInteractor
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoginPresenter(
        private val loginInteractor: ZenmeroLoginInteractor,
        private val userStore: UserStore) : Presenter<LoginPresenter.Model, LoginPresenter.Event> {

    sealed class Event {
        data class Login(val username: String, val password: String) : Event()
        object ClearError : Event()
    }

    data class Model(
            val sessionId: String? = null,
            val isLoading: Boolean = false,
            val error: Throwable? = null)

    /**
     * Conflated, so a new subscriber first receives only the most recent model, and an unread
     * model is replaced by the next one.
     */
    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Rendezvous channel: a sender suspends until handleEvents takes the event, so sends before
     * start stay suspended.
     */
    private val _events = Channel<Event>()

    fun getEvents(): SendChannel<Event> = _events
    /**
     * Each call opens a separate subscription, so every caller gets its own stream.
     */
    override fun getModels(): ReceiveChannel<Model> = _models.openSubscription()

    override suspend fun start(): Unit = coroutineScope {
        // Holds the latest model, so each update keeps the fields that the other coroutines set.
        val model = Ref.ObjectRef<Model>()

        model.element = Model()

        fun sendModel(newModel: Model) {
            // Stored before publishing, so the next copy builds on this model.
            model.element = newModel
            _models.offer(newModel)
        }

        suspend fun sendSessionIds() {
            val sessionIds = userStore.sessionId
            sessionIds.consumeEach { sessionId ->
                sendModel(model.element.copy(sessionId = sessionId))
            }
        }

        suspend fun forwardResults() {
            loginInteractor.results.consumeEach { result ->
                sendModel(model.element.copy(isLoading = result.isLoading, error = result.error))
            }
        }

        // Login requests are launched in the scope of the coroutine that handles the events.
        suspend fun CoroutineScope.handleEvents() {
            _events.consumeEach { event ->
                when (event) {
                    is Event.Login -> launchInteractor(
                            loginInteractor,
                            ZenmeroLoginInteractor.Input(
                                    event.username,
                                    event.password
                            )
                    )
                }
            }
        }

        // coroutineScope makes start return only after all three loops end when their channels
        // close.
        launch { sendSessionIds() }
        launch { forwardResults() }
        launch { handleEvents() }
    }
}
