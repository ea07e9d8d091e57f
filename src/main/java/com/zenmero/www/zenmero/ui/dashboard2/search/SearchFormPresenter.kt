/*
 * Drives the search form through three coroutines that start runs together and waits on until all
 * have finished. The first seeds the routes synchronizer's search pair from the newest history
 * entry when no pair is set. The second turns each synchronizer state into a ViewModel of short
 * place names. The third turns view events into navigation to the autocomplete screen. Models go
 * out through a conflated broadcast channel, and events come in through a rendezvous channel that
 * the view writes to.
 */
package com.zenmero.www.zenmero.ui.dashboard2.search

import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.history.model.asRoutesPlace
import com.zenmero.navigator.Navigator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class SearchFormPresenter(
        private val historyStore: SharedPreferenceHistoryStore,
        private val routesSynchronizer: RealRoutesSynchronizer,
        private val navigator: ConductorNavigator
) : Presenter {
    data class ViewModel(val from: String?, val to: String?)

    sealed class ViewEvent {
        data class OnOpenAutocomplete(val isUpdatingFrom: Boolean): ViewEvent()
    }

    private val _models = ConflatedBroadcastChannel<ViewModel>()
    /**
     * Each read opens a new subscription that first receives the latest model, so a caller should
     * read this once and keep the channel.
     */
    override val models: ReceiveChannel<ViewModel> get() = _models.openSubscription()

    private val _events = Channel<ViewEvent>()
    val events: SendChannel<ViewEvent> get() = _events

    override suspend fun start() {
        coroutineScope {
            // UNDISPATCHED runs each body at once up to its first suspension, so the loops are set
            // up in order without waiting on the dispatcher.
            launch(start = CoroutineStart.UNDISPATCHED) {
                // Update the search pair from the last history item if there is no pair
                val searchPair = routesSynchronizer.state.receive()
                // If either side is already chosen, that pair is kept; history is used only when
                // both sides are null.
                if (searchPair.to != null || searchPair.from != null) {
                    return@launch
                }
                // Uses the first history item, and an empty history leaves the pair unset.
                val lastSearchPair = historyStore.getHistory().receive().getOrNull(0) ?: return@launch
                routesSynchronizer.updateSearchPair(lastSearchPair.from.asRoutesPlace, lastSearchPair
                        .to.asRoutesPlace)
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                // On the conflated channel, trySend replaces any unread model instead of waiting;
                // a missing place gives null text.
                routesSynchronizer.state.consumeEach { searchPair ->
                    _models.trySend((ViewModel(searchPair.from?.shortName, searchPair.to?.shortName)))
                }
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                // The channel has no buffer, so a view's trySend succeeds only while this loop is
                // suspended waiting for the next event.
                _events.consumeEach { viewEvent ->
                    when(viewEvent) {
                        is ViewEvent.OnOpenAutocomplete -> {
                            // The flag tells the autocomplete screen which side to fill; this form
                            // always sends hotel search as false.
                            navigator.push(Navigator.Transaction(
                                    Navigator.Screen.Autocomplete,
                                    mapOf(
                                            "ARG_IS_UPDATING_FROM" to viewEvent.isUpdatingFrom,
                                            "ARG_IS_HOTEL_SEARCH" to false
                                    )
                            ))
                        }
                    }
                }
            }
        }
    }
}
