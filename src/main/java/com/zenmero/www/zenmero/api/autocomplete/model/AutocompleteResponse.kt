/*
 * Moshi model of the autocomplete reply: echoed request parameters and the matched places.
 */
package com.zenmero.www.zenmero.api.autocomplete.model

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class AutocompleteResponse(
  val request: Request,
  val results: List<Place>
) {
  /**
   * Nullable fields let absent keys parse as null.
   */
  @JsonSerializable
  data class Request(
    val query: String?,
    val countryCode: String?,
    val languageCode: String?
  )
}
