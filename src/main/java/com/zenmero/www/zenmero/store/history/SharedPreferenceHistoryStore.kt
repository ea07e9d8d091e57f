/*
 * Holds search history in a conflated broadcast channel loaded from preferences, newest first, one
 * entry per origin and destination name pair. Each add or remove rebuilds, persists and offers the
 * list, and subscribers get the latest value first.
 */
package com.zenmero.www.zenmero.store.history

import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.SearchHistory
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

/** Local store for global search history */
class SharedPreferenceHistoryStore
@Inject
constructor(private val searchHistoryPreference: SearchHistoryPreference) {
  // Stored endpoints are retyped as "history"; entries added later keep their own type.
  private val _history =
    ConflatedBroadcastChannel(
      searchHistoryPreference
        .get()
        .all
        .sortedByDescending { it.dateTime }
        .distinctBy { Pair(it.from.canonicalName, it.to.canonicalName) }
        .map { it.copy(from = it.from.copy(type = "history"), to = it.to.copy(type = "history")) }
    )

  private fun updateHistory(list: List<SearchEntry>) {
    // Sorting before distinctBy keeps the newest entry for each pair, so of two searches from A to
    // B only the later one stays.
    val sortedHistory = list
      .sortedByDescending { it.dateTime }
      .distinctBy { Pair(it.from.canonicalName, it.to.canonicalName) }
    searchHistoryPreference.set(SearchHistory(sortedHistory))
    _history.offer(sortedHistory)
  }

  fun addSearchEntry(toAdd: SearchEntry) = updateHistory(_history.value + toAdd)

  fun getHistory(): ReceiveChannel<List<SearchEntry>> = _history.openSubscription()

  fun removeSearchEntry(toRemove: SearchEntry) =
    updateHistory(_history.value.filterNot { it.to == toRemove.to && it.from == toRemove.from })
}
