/*
 * Runs the developer settings screen. start sends the current settings, then handles events one at
 * a time: it writes the config to shared preferences or writes feature flag overrides, and sends a
 * fresh model after each event. The screen reads models and writes events, and start must be
 * running for a send to events to complete.
 */
package com.zenmero.ui.config

import com.zenmero.featureflags.FeatureFlags
import com.zenmero.store.config.Config
import com.zenmero.store.config.SharedPreferencesConfigStore
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/** The developer settings: the server endpoint, the feature flag overrides, and the user's uid. */
class DeveloperConfigPresenter(
    private val userStore: UserStore,
    private val store: SharedPreferencesConfigStore,
    private val featureFlags: FeatureFlags
) : Presenter {

    sealed class Event {
        data class Save(val config: Config, val features: Map<String, String>) : Event()
        object RestoreDefaults : Event()
    }

    data class Model(
        val uid: String?,
        val config: Config,
        val features: Map<String, String>,
        val experiments: Map<String, String>
    )

    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Each read opens a new subscription, which first receives the latest model.
     */
    override val models: ReceiveChannel<Model> get() = _models.openSubscription()

    /**
     * A rendezvous channel: a send suspends until the loop in start receives it.
     */
    private val _events = Channel<Event>()
    val events: SendChannel<Event> get() = _events

    override suspend fun start() {
        sendModel()
        for (event in _events) {
            when (event) {
                is Event.Save -> {
                    store.save(event.config)
                    // Snapshot taken before overriding: with current {a=1, b=x}, a save of {a=1,
                    // b=y} overrides only b.
                    val current = featureFlags.all
                    // Only changed values become overrides, so the others keep following the remote config
                    event.features
                        .filter { (key, value) -> current[key] != value }
                        .forEach { (key, value) -> featureFlags.overrideFeatureFlag(key, value) }
                }
                Event.RestoreDefaults -> {
                    store.clear()
                    featureFlags.clearOverrides()
                }
            }
            // Reloads from the stores, so the model shows what was actually saved.
            sendModel()
        }
    }

    private fun sendModel() {
        _models.trySend(
            Model(
                uid = userStore.uid?.value,
                config = store.load(),
                features = featureFlags.all,
                experiments = featureFlags.experiments
            )
        )
    }
}
