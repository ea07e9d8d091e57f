/*
 * Describes the state of a route search between two places, with its result or error.
 */
package com.zenmero.sync.routes

import com.zenmero.api.search.SearchResponse

interface RoutesSynchronizer {
  data class SearchStatus(
    val from: Place? = null,
    val to: Place? = null,
    val isInflight: Boolean = false,
    val searchResult: SearchResponse? = null,
    val error: Throwable? = null
  )
}
