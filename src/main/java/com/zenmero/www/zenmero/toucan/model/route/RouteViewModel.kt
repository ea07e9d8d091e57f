/*
 * Groups a route's overview, its timeline cells and its schedule requests into one immutable
 * value.
 */
package com.zenmero.www.zenmero.toucan.model.route

import com.zenmero.www.zenmero.toucan.ScheduleRequest
import com.zenmero.www.zenmero.toucan.model.search.RouteOverview

data class RouteViewModel(
  val routeSummary: RouteOverview,
  val timeline: List<RouteCell>,
  val scheduleRequestInfo: List<ScheduleRequest>
) {
  companion object {
    @JvmField
    val EMPTY = RouteViewModel(
      RouteOverview(-1, "NONE", null, listOf(), listOf(), 0),
      listOf(),
      listOf()
    )
  }
}
