/*
 * Turns stored search history into view models and turns user events into navigation. start() runs
 * two loops side by side. One maps each history emission into models. The other consumes view
 * events, either restoring a past search pair and opening results, or opening the full history.
 * start() suspends until both loops end.
 */
package com.zenmero.www.zenmero.ui.dashboard2.history

import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.navigator.Navigator
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.history.model.asRoutesPlace
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach

@OptIn(ExperimentalCoroutinesApi::class)
class HistoryContentPresenter(
    private val historyStore: SharedPreferenceHistoryStore,
    private val routesSynchronizer: RealRoutesSynchronizer,
    private val navigator: ConductorNavigator
) : Presenter {
  /**
   * Conflated, so a subscriber gets only the latest model, including one sent before it
   * subscribed.
   */
  private val _models = ConflatedBroadcastChannel<ViewModel>()
  /**
   * Rendezvous channel: a send through events suspends until the event loop below receives it.
   */
  private val _events = Channel<ViewEvent>()
  /**
   * Each access opens a new subscription, so read it once per view rather than per use.
   */
  override val models: ReceiveChannel<ViewModel> get() = _models.openSubscription()
  val events: SendChannel<ViewEvent> get() = _events

  override suspend fun start() {
    coroutineScope {
      // UNDISPATCHED runs each loop at once up to its first suspension, so both start listening
      // before start() goes on.
      launch(start = UNDISPATCHED) {
        // Only the first four entries are shown, and each id is that entry's index, 0 to 3.
        historyStore.getHistory().consumeEach { entries ->
          _models.trySend(ViewModel(entries.take(4).mapIndexed { i, item ->
            ViewModel.HistoryItem(i, item.from.shortName, item.to.shortName)
          }))
        }
      }
      launch(start = UNDISPATCHED) {
        _events.consumeEach { event: ViewEvent ->
          when (event) {
            is ViewEvent.OnSelectHistory -> {
              val history = historyStore.getHistory().receive()
              // The id is a position in the first four, so it picks the same entry in the full
              // history list as long as the order is unchanged.
              val entry = history[event.id]
              routesSynchronizer.updateSearchPair(entry.from.asRoutesPlace, entry.to.asRoutesPlace)
              // The tag is set on the results screen but not on the history screen below.
              navigator.push(Navigator.Transaction(Navigator.Screen.SearchResults, tag = "SearchResults"))
            }
            is ViewEvent.OnShowAll -> {
              navigator.push(Navigator.Transaction(Navigator.Screen.SearchHistory))
            }
          }
        }
      }
    }
  }

  sealed class ViewEvent {
    data class OnSelectHistory(val id: Int) : ViewEvent()
    object OnShowAll : ViewEvent()
  }

  data class ViewModel(val historyEntries: List<HistoryItem>) {
    data class HistoryItem(val id: Int, val origin: String, val destination: String)
  }
}
