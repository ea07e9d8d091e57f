package com.zenmero.api.autocomplete

import se.ansman.kotshi.JsonSerializable

/**
 * The top-level response of the autocomplete method
 * @param request The request that generated the response
 * @param results The locations matching the search query
 */
@JsonSerializable
data class AutocompleteResponse(
    val request: Request,
    val results: List<Place>
) {
    /**
     * The request that generated the response
     * @param query The search query
     * @param countryCode The countryCode query parameter passed in
     * @param languageCode The languageCode query parameter passed in
     */
    data class Request(
        val query: String? = null,
        val countryCode: String? = null,
        val languageCode: String? = null
    )
}
