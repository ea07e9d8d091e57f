/*
 * Marks a list row as a loading placeholder; it binds nothing and handles no taps.
 */
package com.zenmero.ui.segment.schedule.binder.adapter.holder

import android.view.View

internal class ScheduleItemLoadingViewHolder(itemView: View) : ScheduleViewHolder(itemView)
