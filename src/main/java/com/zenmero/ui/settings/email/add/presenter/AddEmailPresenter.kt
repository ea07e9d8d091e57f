package com.zenmero.ui.settings.email.add.presenter

import com.zenmero.api.user.UserService
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * Turns add-email requests sent on events into a stream of Model states readable from models; no
 * event is handled until start is running.
 */
class AddEmailPresenter(
    private val userStore: UserStore,
    private val userService: UserService
) : Presenter {

    sealed class Event {
        data class AddEmail(val emailAddress: String) : Event()
        object ClearError : Event()
    }

    /**
     * Each state is built fresh, so unnamed flags fall back to defaults; for example the success
     * state has isLoading false and error null.
     */
    data class Model(
        val isLoading: Boolean = false,
        val didAdd: Boolean = false,
        val error: Throwable? = null
    )

    /**
     * Conflated, so a new subscriber sees only the latest model, starting with the default
     * Model().
     */
    private val _models = ConflatedBroadcastChannel(Model())
    /**
     * Rendezvous channel: a send on events suspends until the loop takes it, so events are handled
     * one at a time, in order.
     */
    private val _events = Channel<Event>()

    override val models: ReceiveChannel<Model> get() = _models.openSubscription()
    val events: SendChannel<Event> get() = _events

    /**
     * Suspends until the event loop ends, since coroutineScope waits for its child; the loop ends
     * only when _events is closed or the scope is cancelled.
     */
    override suspend fun start() = coroutineScope<Unit> {
        // UNDISPATCHED makes the loop start receiving at once, in the caller's thread.
        launch(start = CoroutineStart.UNDISPATCHED) {
            fun sendModel(model: Model) = with(_models) { offer(model) }

            for (event in _events) {
                when (event) {
                    is Event.AddEmail -> {
                        sendModel(Model(isLoading = true))
                        try {
                            // A missing session or user makes !! throw, which the catch below
                            // turns into an error model.
                            val sessionId = userStore.currentSessionId!!
                            userService.addEmailAddress(event.emailAddress, sessionId)
                            // The stored user is updated only after the service call returns
                            // without throwing.
                            userStore.apply {
                                currentUser = currentUser!!.let { user ->
                                    user.copy(
                                        emailAddresses = user.emailAddresses + User.EmailAddress(
                                            event.emailAddress
                                        )
                                    )
                                }
                            }
                            sendModel(Model(didAdd = true))
                        } catch (e: Exception) {
                            sendModel(Model(error = e))
                        }
                    }

                    // Resets to the default model, clearing error and didAdd.
                    Event.ClearError -> sendModel(Model())
                }
            }
        }
    }
}
