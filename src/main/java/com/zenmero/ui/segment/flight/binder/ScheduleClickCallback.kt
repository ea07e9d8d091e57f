/*
 * Pairs the binder with the row-click handler for schedule rows.
 */
package com.zenmero.ui.segment.flight.binder

import com.zenmero.sync.schedules.ScheduleRequest

internal class ScheduleClickCallback(
  val binder: FlightSegmentUiBinder,
  val onScheduleClicked: (Int?, ScheduleRequest) -> Unit
)
