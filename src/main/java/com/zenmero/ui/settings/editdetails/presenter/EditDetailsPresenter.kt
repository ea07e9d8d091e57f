/*
 * Connects an edit-details screen to the user store: `start` runs two loops, one that applies each
 * submitted edit and one that turns every user the store emits into a screen `Model`. Edits flow
 * in through `events`, and screen state flows out through `models`. `start` suspends until both
 * loops end.
 */
package com.zenmero.ui.settings.editdetails.presenter

import androidx.work.WorkManager
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class EditDetailsPresenter(private val userStore: UserStore) : Presenter {

    /**
     * Keeps only the latest model, so each new subscription gets the current value first and then
     * later ones.
     */
    private val _models = ConflatedBroadcastChannel<Model>()

    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    /**
     * Rendezvous channel: a send suspends until the event loop in `start` receives it.
     */
    private val _events = Channel<Event>()

    val events: SendChannel<Event>
        get() = _events

    override suspend fun start(): Unit = coroutineScope {
        launch(start = CoroutineStart.UNDISPATCHED) {
            _events.consumeEach { event ->
                when (event) {
                    is Event.SubmitChanges -> updateUser(event.fullName, event.subscriptionOptIn)
                }
            }
        }

        launch(start = CoroutineStart.UNDISPATCHED) {
            userStore.user.consumeEach { user ->
                _models.offer(Model(user.fullName ?: "", user.emailOptIn))
            }
        }
    }

    /**
     * Queues a background sync, then updates the store's user; either `!!` throws when there is no
     * session or current user.
     */
    private fun updateUser(fullName: String, subscriptionOptIn: Boolean) {
        WorkManager.getInstance().enqueue(
            syncUserWorkRequest(userStore.currentSessionId!!, fullName, subscriptionOptIn)
        )

        userStore.apply {
            currentUser = currentUser!!.copy(
                fullName = fullName,
                emailOptIn = subscriptionOptIn
            )
        }
    }

    data class Model(
        val fullName: String,
        val subscriptionOptIn: Boolean
    )

    sealed class Event {
        data class SubmitChanges(val fullName: String, val subscriptionOptIn: Boolean) : Event()
    }
}
