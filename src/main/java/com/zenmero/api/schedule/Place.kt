/*
 * Place with a required name and optional code, coordinates and timezone.
 */
package com.zenmero.api.schedule

data class Place(
  val code: String?,
  val lat: Double?,
  val lng: Double?,
  val name: String,
  val terminal: String?,
  val timeZone: String?
)
