/*
 * Turns a minute count into a localized hours-and-minutes string, choosing the resource by which
 * parts are non-zero; 90 gives 1 and 30.
 */
@file:JvmName("Duration")

package com.zenmero.ui.common.localization

import android.content.Context
import com.zenmero.www.zenmero.R

fun formatExactDuration(context: Context, totalMinutes: Int): String {
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60

    // Zero or negative totals fall through to the last branch and read as one minute.
    return when {
        hours > 0 && minutes > 0 -> context.resources.getString(
            R.string.duration_hours_and_minutes,
            hours,
            minutes
        )
        hours > 0 && minutes == 0 -> context.resources.getString(
            R.string.duration_hours,
            hours
        )
        hours == 0 && minutes > 0 -> context.resources.getString(
            R.string.duration_minutes,
            minutes
        )
        else -> context.resources.getString(
            R.string.duration_minutes,
            1
        )
    }
}
