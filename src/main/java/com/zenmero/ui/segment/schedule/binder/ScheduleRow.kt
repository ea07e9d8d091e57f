/*
 * Row kinds the schedule list adapter shows: a schedule item, a loading placeholder or a load-more
 * button.
 */
package com.zenmero.ui.segment.schedule.binder

import com.zenmero.ui.segment.schedule.presenter.ScheduleItem

sealed class ScheduleRow {
    object LoadMoreButton : ScheduleRow()

    object Loading : ScheduleRow()

    data class Schedule(val item: ScheduleItem) : ScheduleRow()
}
