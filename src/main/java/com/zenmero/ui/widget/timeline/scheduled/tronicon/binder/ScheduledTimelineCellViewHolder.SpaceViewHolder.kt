/*
 * Binds a spacer row of the scheduled timeline: the line ImageView is looked up once at
 * construction, and each update draws the cell's line as a TimelineDrawable tagged "space".
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.view.View
import android.widget.ImageView
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.SpaceCell
import com.zenmero.www.zenmero.R

class SpaceViewHolder(rootView: View) : ScheduledTimelineCellViewHolder(rootView) {
    private val lineView = rootView.requireViewById<ImageView>(R.id.line)

    fun update(cell: SpaceCell) {
        lineView.setImageDrawable(TimelineDrawable(itemView.context, cell.line, "space"))
    }
}
