/*
 * Shared RecyclerView holder base that the loading, load-more and schedule row holders extend.
 */
package com.zenmero.ui.segment.schedule.binder.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal abstract class ScheduleViewHolder(root: View) : RecyclerView.ViewHolder(root)
