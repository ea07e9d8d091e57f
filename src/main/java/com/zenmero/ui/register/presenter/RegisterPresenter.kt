/*
 * Drives the registration screen by reading incoming events one at a time, while two child
 * coroutines merge interactor results and session ids into one model. All three share a single
 * reference that holds the current model. Each update copies that model, so fields it does not
 * change survive. Updates go out through a conflated broadcast channel, so a slow subscriber sees
 * only the newest model. Events are handled only while start runs, and start does not return
 * normally until the event channel closes and both collectors finish.
 */
package com.zenmero.ui.register.presenter

import com.zenmero.interactor.user.ZenmeroRegisterInteractor
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RegisterPresenter(
    internal val interactor: ZenmeroRegisterInteractor,
    internal val userStore: UserStore
) : Presenter<RegisterPresenter.Model, RegisterPresenter.Event> {

    sealed class Event {
        object ClearError : Event()
        data class Register(
            val email: String,
            val password: String,
            val fullName: String,
            val emailOptIn: Boolean
        ) : Event()
    }

    data class Model(
        val sessionId: String? = null,
        val isLoading: Boolean = false,
        val error: Throwable? = null
    )

    /**
     * Keeps only the latest model, and a new subscription begins with that model if one was sent.
     */
    internal val _models = ConflatedBroadcastChannel<Model>()
    private val _events = Channel<Event>()

    override val events: SendChannel<Event> get() = _events
    /**
     * Each read of this property opens a separate subscription.
     */
    override val models: ReceiveChannel<Model> get() = _models.openSubscription()

    override suspend fun start() = coroutineScope {
        val model = Model()
        val modifiedModel = Ref.ObjectRef<Model>().apply { element = model }
        val sendModel = SendModel(this@RegisterPresenter, modifiedModel)

        launch { collectSessionIds(this@RegisterPresenter, sendModel, modifiedModel) }
        launch { collectResults(this@RegisterPresenter, sendModel, modifiedModel) }

        _events.consumeEach {
            when (it) {
                is Event.ClearError -> {
                    sendModel(modifiedModel.element.copy(error = null))
                }
                is Event.Register -> {
                    // The reference is set before sending so that later collector updates build on
                    // isLoading being true.
                    modifiedModel.element = modifiedModel.element.copy(isLoading = true)
                    _models.send(modifiedModel.element)

                    // The event loop waits here until this call returns, so later senders stay
                    // suspended on the unbuffered event channel.
                    interactor.zenmeroRegister(it.email, it.password, it.fullName, it.emailOptIn)
                }
            }
        }
    }
}
