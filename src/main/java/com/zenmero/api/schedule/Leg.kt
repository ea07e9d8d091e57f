/*
 * Leg with a required duration and list of hop integers.
 */
package com.zenmero.api.schedule

data class Leg(
  val duration: Int,
  val hops: List<Int>,
  val layovers: List<Int>?,
  val operatingDays: Int?
)
