/*
 * Layover with a required duration and an optional day change value.
 */
package com.zenmero.api.schedule

data class Layover(
  val dayChange: Int?,
  val duration: Int
)
