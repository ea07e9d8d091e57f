/*
 * Builds the settings screen's state by merging the user stream and the session-id stream into one
 * Model, and applies distance-unit changes that arrive as events. start() launches three
 * coroutines in one scope and suspends until all of them end. The two stream collectors share the
 * local model through sendModel, so each update keeps the fields the other collector set.
 */
package com.zenmero.ui.settings.presenter

import androidx.work.WorkManager
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SettingsPresenter(
    private val userStore: UserStore,
    workManager: WorkManager
) : Presenter {
    sealed class Event {
        data class DistanceUnitChanged(val unit: DistanceUnit) : Event()
    }

    data class Model(
        val user: User? = null,
        val isLoggedIn: Boolean = false,
        val shouldShowLoginPrompt: Boolean = false,
        val shouldShowDeveloperSettings: Boolean = false
    )

    /**
     * Unbuffered, so a send on events suspends until start() is running and takes the event.
     */
    private val _events = Channel<Event>()
    val events: SendChannel<Event> get() = _events

    /**
     * Each read opens a new subscription, which begins with the latest model if one has been sent.
     */
    override val models: ReceiveChannel<Model> get() = _models.openSubscription()

    private val _models = ConflatedBroadcastChannel<Model>()

    override suspend fun start() {
        coroutineScope {
            var model = Model()

            fun sendModel(newModel: Model) {
                model = newModel
                // The conflated channel keeps only the newest model, so a slow subscriber skips
                // intermediate states.
                _models.trySend(newModel)
            }

            launch {
                _events.consumeEach { event ->
                    when (event) {
                        is Event.DistanceUnitChanged ->
                            userStore.currentUser = userStore.currentUser!!.copy(units = event.unit)
                    }
                }
            }

            launch {
                userStore
                    .getUser()
                    .consumeEach { user ->
                        // Developer settings are only offered to accounts with a staff e-mail address
                        val shouldShowDeveloperSettings = user
                            .emailAddresses
                            .any { it.address.endsWith("@company.example") }

                        sendModel(
                            model.copy(
                                user = user,
                                shouldShowDeveloperSettings = shouldShowDeveloperSettings
                            )
                        )
                    }
            }

            launch {
                userStore
                    .getSessionId()
                    .consumeEach { sessionId ->
                        sendModel(
                            model.copy(
                                isLoggedIn = sessionId != null,
                                shouldShowLoginPrompt = sessionId == null
                            )
                        )
                    }
            }
        }
    }
}
