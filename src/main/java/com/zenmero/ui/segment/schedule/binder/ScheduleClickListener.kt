package com.zenmero.ui.segment.schedule.binder

import com.zenmero.ui.segment.schedule.presenter.ScheduleItem

/** What the schedule list's rows report: a departure tapped, or the "show more" row. */
internal interface ScheduleClickListener {
    fun onScheduleClicked(item: ScheduleItem)

    fun onShowMore()
}
