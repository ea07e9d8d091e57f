/*
 * Reads and writes one SearchHistory as a JSON string under a single SharedPreferences key.
 */
package com.zenmero.www.zenmero.store.history

import android.content.SharedPreferences
import com.zenmero.www.zenmero.store.history.model.SearchHistory

class SearchHistoryPreference(
  private val preferenceKey: String,
  private val preference: SharedPreferences,
  private val converter: SearchHistoryConverter
) {

  fun get(): SearchHistory {
    val deserialized = preference.getString(preferenceKey, null)
    // A missing key gives an empty SearchHistory.
    return deserialized?.let { converter.deserialize(it) } ?: SearchHistory()
  }

  fun set(value: SearchHistory) {
    val edit = preference.edit()
    edit.putString(preferenceKey, converter.serialize(value))
    // apply updates memory at once and writes to disk in the background.
    edit.apply()
  }
}
