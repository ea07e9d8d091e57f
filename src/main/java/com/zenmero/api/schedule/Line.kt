/*
 * Line with a required places list and two annotated colour fields.
 */
package com.zenmero.api.schedule

import com.zenmero.api.internal.HexColor

data class Line(
  val direction: String?,
  val name: String?,
  val path: Int?,
  val places: List<Int>,
  @HexColor val color: Int?,
  @HexColor val textColor: Int?
)
