/*
 * Converts SearchHistory to and from JSON through a Moshi adapter taken from the injected Moshi.
 */
package com.zenmero.www.zenmero.store.history

import com.zenmero.www.zenmero.store.history.model.SearchHistory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import timber.log.Timber

class SearchHistoryConverter(private val adapter: JsonAdapter<SearchHistory>) {
  @Inject
  constructor(moshi: Moshi) : this(moshi.adapter<SearchHistory>(SearchHistory::class.java))

  /**
   * A JSON null or any thrown error yields an empty SearchHistory, so corrupt stored data reads as
   * no history.
   */
  fun deserialize(serialized: String) =
    try {
      adapter.fromJson(serialized) ?: SearchHistory()
    } catch (e: Throwable) {
      Timber.e(e, "Error deserializing HistoryStore")
      SearchHistory()
    }

  fun serialize(value: SearchHistory) = adapter.toJson(value)
}
