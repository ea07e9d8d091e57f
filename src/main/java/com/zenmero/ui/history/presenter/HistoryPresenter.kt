/*
 * Connects a history store and a route synchronizer to a screen through channels. start() launches
 * two coroutines: one wraps each history list from the store in a Model and publishes it, the
 * other forwards each sent Event to the synchronizer or the store. start() suspends until both
 * loops end.
 */
package com.zenmero.ui.history.presenter

import com.zenmero.sync.routes.Place
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class HistoryPresenter(
    private val historyStore: SharedPreferenceHistoryStore,
    private val searchSynchronizer: RealRoutesSynchronizer
) : Presenter {
    data class Model(
        val history: List<SearchEntry> = listOf()
    )

    sealed class Event {
        data class SearchPairChanged(val from: Place?, val to: Place?) : Event()
        data class HistoryEntryRemoved(val entry: SearchEntry) : Event()
    }

    /**
     * Conflated, so subscribers see only the latest Model; each read of models opens a new
     * subscription.
     */
    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Rendezvous channel: sending on events suspends until the loop in start() receives it, so
     * nothing is handled before start() runs.
     */
    private val _events = Channel<Event>()

    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    val events: SendChannel<Event>
        get() = _events

    override suspend fun start() {
        coroutineScope {
            var model = Model()

            launch {
                historyStore.getHistory().consumeEach {
                    model = Model(it)
                    // A newer model replaces one no subscriber has read yet.
                    _models.trySend(model)
                }
            }

            launch {
                _events.consumeEach { event ->
                    when (event) {
                        is Event.SearchPairChanged -> {
                            searchSynchronizer.updateSearchPair(
                                event.from, event.to
                            )
                        }
                        is Event.HistoryEntryRemoved -> {
                            historyStore.removeSearchEntry(event.entry)
                        }
                    }
                }
            }
        }
    }
}
