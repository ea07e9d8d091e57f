/*
 * Uses row equality for both identity and contents, so a row whose data changed counts as a
 * removal plus an insertion.
 */
package com.zenmero.ui.segment.flight.binder

import androidx.recyclerview.widget.DiffUtil

internal object ScheduleItemDifferCallback : DiffUtil.ItemCallback<ScheduleRow>() {

  override fun areItemsTheSame(
    oldItem: ScheduleRow,
    newItem: ScheduleRow
  ): Boolean = (oldItem == newItem)

  override fun areContentsTheSame(
    oldItem: ScheduleRow,
    newItem: ScheduleRow
  ): Boolean = (oldItem == newItem)
}
