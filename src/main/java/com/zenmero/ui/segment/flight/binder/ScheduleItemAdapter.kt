/*
 * Inflates one flight_item view per row and lets ListAdapter diff each submitted list with
 * ScheduleItemDifferCallback. Every holder shares one Picasso instance and one click callback.
 */
package com.zenmero.ui.segment.flight.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class ScheduleItemAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso,
    private val callback: ScheduleClickCallback
) : ListAdapter<ScheduleRow, ScheduleItemViewHolder>(ScheduleItemDifferCallback) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
    val view = inflater.inflate(R.layout.flight_item, parent, false)
    return ScheduleItemViewHolder(view, picasso, callback)
  }

  override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
    // getItem reads from the most recently submitted list.
    holder.bind(getItem(position))
  }
}
