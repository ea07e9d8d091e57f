/*
 * Binds a stop row of the scheduled timeline by caching the text and line views at construction,
 * then on each update drawing the cell's line as a TimelineDrawable tagged "stop" and showing the
 * cell's stop name in the primary text.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.StopCell
import com.zenmero.www.zenmero.R

class StopViewHolder(rootView: View) : ScheduledTimelineCellViewHolder(rootView) {
    init {
        rootView.resources
    }

    private val primaryText = rootView.requireViewById<TextView>(R.id.primary_text)

    private val lineView = rootView.requireViewById<ImageView>(R.id.line)

    fun update(cell: StopCell) {
        val line = TimelineDrawable(itemView.context, cell.line, "stop")
        lineView.setImageDrawable(line)

        primaryText.text = cell.stopName
    }
}
