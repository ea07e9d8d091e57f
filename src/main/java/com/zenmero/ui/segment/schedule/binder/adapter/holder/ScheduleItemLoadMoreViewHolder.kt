package com.zenmero.ui.segment.schedule.binder.adapter.holder

import android.view.View

import com.zenmero.ui.segment.schedule.binder.ScheduleListUiBinderAdapter

internal class ScheduleItemLoadMoreViewHolder(
  itemView: View,
  private val callback: ScheduleListUiBinderAdapter
) : ScheduleViewHolder(itemView), View.OnClickListener {
  init {
    itemView.setOnClickListener(this)
  }

  override fun onClick(view: View) {
    callback.onShowMore()
  }
}
