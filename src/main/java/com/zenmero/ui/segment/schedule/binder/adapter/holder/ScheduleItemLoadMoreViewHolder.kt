/*
 * Makes the whole row a tap target that asks the schedule click listener to show more entries; it
 * binds no data.
 */
package com.zenmero.ui.segment.schedule.binder.adapter.holder

import android.view.View

import com.zenmero.ui.segment.schedule.binder.ScheduleClickListener

internal class ScheduleItemLoadMoreViewHolder(
  itemView: View,
  private val callback: ScheduleClickListener
) : ScheduleViewHolder(itemView), View.OnClickListener {
  init {
    itemView.setOnClickListener(this)
  }

  override fun onClick(view: View) {
    callback.onShowMore()
  }
}
