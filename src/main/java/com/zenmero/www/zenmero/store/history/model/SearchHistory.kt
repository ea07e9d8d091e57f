package com.zenmero.www.zenmero.store.history.model

/**
 * Containing all the search entries.
 */
data class SearchHistory(
    val all: List<SearchEntry> = emptyList()
)
