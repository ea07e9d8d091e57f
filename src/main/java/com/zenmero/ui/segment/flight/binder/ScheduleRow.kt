/*
 * Holds one nullable ScheduleItem, compared and copied by value as a data class.
 */
package com.zenmero.ui.segment.flight.binder

import com.zenmero.ui.segment.flight.presenter.ScheduleItem

data class ScheduleRow(
    val item: ScheduleItem?
)
