/*
 * Moshi model of one suggested place; only googlePlaceId may be absent or null.
 */
package com.zenmero.www.zenmero.api.autocomplete.model

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class Place(
  val kind: String,
  val shortName: String,
  val longName: String,
  val canonicalName: String,
  val googlePlaceId: String?
)
