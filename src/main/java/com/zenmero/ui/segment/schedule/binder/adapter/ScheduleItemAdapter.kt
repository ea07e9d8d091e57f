/*
 * Shows schedule entries, a loading row and a load-more button in one RecyclerView. Each row's
 * layout resource id doubles as its view type, so one value both selects the holder and is
 * inflated for it. Rows are diffed by plain equality, and only schedule entries receive data on
 * bind.
 */
package com.zenmero.ui.segment.schedule.binder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenmero.ui.segment.schedule.binder.ScheduleClickListener
import com.zenmero.ui.segment.schedule.binder.ScheduleRow
import com.zenmero.ui.segment.schedule.binder.adapter.holder.ScheduleItemLoadMoreViewHolder
import com.zenmero.ui.segment.schedule.binder.adapter.holder.ScheduleItemLoadingViewHolder
import com.zenmero.ui.segment.schedule.binder.adapter.holder.ScheduleItemViewHolder
import com.zenmero.ui.segment.schedule.binder.adapter.holder.ScheduleViewHolder
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class ScheduleItemAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso,
    private val callback: ScheduleClickListener
) : ListAdapter<ScheduleRow, ScheduleViewHolder>(ScheduleRowDifferCallback) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ScheduleRow.Schedule -> R.layout.schedule_item
        ScheduleRow.Loading -> R.layout.schedule_item_loading
        ScheduleRow.LoadMoreButton -> R.layout.schedule_item_load_more
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(viewType, parent, false)
        // The else branch covers the loading layout, the only other type getItemViewType returns.
        return when (viewType) {
            R.layout.schedule_item -> ScheduleItemViewHolder(view, picasso, callback)
            R.layout.schedule_item_load_more -> ScheduleItemLoadMoreViewHolder(view, callback)
            else -> ScheduleItemLoadingViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        if (holder is ScheduleItemViewHolder) {
            // The row above decides whether this one opens a new day.
            val previous = if (position > 0) getItem(position - 1) as? ScheduleRow.Schedule else null
            // The cast holds because only Schedule rows get the schedule_item type. previous is
            // null at position 0 and below a loading or load-more row.
            holder.bind(getItem(position) as ScheduleRow.Schedule, previous)
        }
    }

    /**
     * With both checks comparing whole rows, an edited Schedule row counts as a new item, so
     * DiffUtil removes and re-inserts it instead of rebinding it in place.
     */
    private object ScheduleRowDifferCallback : DiffUtil.ItemCallback<ScheduleRow>() {
        override fun areItemsTheSame(oldItem: ScheduleRow, newItem: ScheduleRow): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ScheduleRow, newItem: ScheduleRow): Boolean = oldItem == newItem
    }
}
