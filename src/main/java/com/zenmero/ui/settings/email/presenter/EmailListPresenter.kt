package com.zenmero.ui.settings.email.presenter

import com.zenmero.api.user.UserService
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.SharedPreferenceUserStore
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class EmailListPresenter(
    private val userStore: UserStore,
    private val userService: UserService
) : Presenter<Model, Event> {

    private val _models = ConflatedBroadcastChannel<Model>()
    override val models get() = _models.openSubscription()
    private val _events = Channel<Event>(0)
    val events: SendChannel<Event> get() = _events

    override suspend fun start(): Unit = coroutineScope {
        var model = Model()

        fun sendModel(newModel: Model) {
            model = newModel
            _models.offer(model)
        }

        // Keep the model's email list in sync with the stored user.
        launch {
            (userStore as SharedPreferenceUserStore).user.consumeEach { user ->
                sendModel(model.copy(emails = user.emailAddresses))
            }
        }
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
