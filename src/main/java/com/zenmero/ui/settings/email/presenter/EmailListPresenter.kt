/*
 * Drives an email-address settings screen: start() keeps a current Model, publishes each new one
 * through a conflated broadcast channel that views subscribe to, and reads events sent by the
 * view. Two child coroutines share that model: one copies the stored user's email addresses into
 * it, and the other hands events to consumeEvents along with sendModel and the shared reference.
 * Because it runs inside coroutineScope, start() suspends until both children finish.
 */
package com.zenmero.ui.settings.email.presenter

import com.zenmero.api.user.UserService
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class EmailListPresenter(
    internal val userStore: UserStore,
    internal val userService: UserService
) : Presenter {

    internal val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Each read opens a fresh subscription; being conflated, a slow reader sees the latest model
     * and may skip earlier ones.
     */
    override val models get() = _models.openSubscription()
    /**
     * Unlimited capacity, so sending an event never suspends the sender.
     */
    internal val _events = Channel<Event>(Channel.UNLIMITED)
    val events: SendChannel<Event> get() = _events

    override suspend fun start(): Unit = coroutineScope {
        val model = Ref.ObjectRef<Model>().apply { element = Model() }

        fun sendModel(newModel: Model) {
            model.element = newModel
            _models.offer(model.element)
        }

        // Keep the model's email list in sync with the stored user.
        launch {
            userStore.user.consumeEach { user ->
                sendModel(model.element.copy(emails = user.emailAddresses))
            }
        }
        // UNDISPATCHED makes the event consumer run at once, up to its first suspension, before
        // start() goes on.
        launch(start = CoroutineStart.UNDISPATCHED) { consumeEvents(this, ::sendModel, model) }
    }

    data class Model(
        val emails: List<User.EmailAddress> = listOf(),
        val pendingDeletion: List<User.EmailAddress> = listOf(),
        val successVerification: List<User.EmailAddress> = listOf(),
        val pendingVerification: List<User.EmailAddress> = listOf(),
        val failedVerification: List<User.EmailAddress> = listOf()
    )

    sealed class Event {

        object Init : Event()
        data class DeleteEmailAddress(val email: User.EmailAddress) : Event()
        data class VerifyEmailAddress(val email: User.EmailAddress) : Event()
        data class UndoDeleteEmailAddress(val email: User.EmailAddress) : Event()
        data class ConfirmDeleteEmailAddress(val email: User.EmailAddress) : Event()
        data class ClearVerifyEmailAddressStatus(val email: User.EmailAddress) : Event()
    }
}
