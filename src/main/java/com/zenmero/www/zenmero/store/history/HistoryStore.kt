/*
 * Declares a store for reading and updating the list of search entries.
 */
package com.zenmero.www.zenmero.store.history

import com.zenmero.www.zenmero.store.history.model.SearchEntry

interface HistoryStore {
	fun queryHistory(): List<SearchEntry>
	fun updateHistory(entries: List<SearchEntry>)
}
