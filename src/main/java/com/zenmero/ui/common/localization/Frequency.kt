/*
 * Maps a weekly trip count to a localized phrase whose unit narrows as the count grows. Counts
 * below 7 use weekly wording, then come daily counts, then hour intervals, and minute intervals
 * past 12 daily trips.
 */
@file:JvmName("Frequency")

package com.zenmero.ui.common.localization

import android.content.Context
import com.zenmero.www.zenmero.R
import kotlin.math.roundToInt

fun formatFrequency(context: Context, frequencyPerWeek: Int): String {
    val resources = context.resources
    return when {
        frequencyPerWeek <= 0 -> resources.getString(R.string.frequency_on_demand)
        // Reached only for exactly 1, since non-positive counts are handled above.
        frequencyPerWeek <= 1 -> resources.getString(R.string.frequency_week_once)
        frequencyPerWeek == 2 -> resources.getString(R.string.frequency_week_twice)
        frequencyPerWeek < 7 -> resources.getString(
            R.string.frequency_week_multiple, frequencyPerWeek)
        else -> {
            // Handle situations where frequency is daily
            val frequencyPerDay = (frequencyPerWeek / 7f).roundToInt()
            // Rounds the weekly count to trips per day, so 10 a week is 1 a day and 18 a week is
            // 3.
            when {
                frequencyPerDay == 1 -> resources.getString(R.string.frequency_daily_once)
                frequencyPerDay == 2 -> resources.getString(R.string.frequency_daily_twice)
                frequencyPerDay < 6 -> resources.getString(
                    R.string.frequency_daily_multiple, frequencyPerDay)

                // Cases where there are 6 - 12 trips per day
                frequencyPerDay < 9 -> resources.getString(R.string.frequency_hours, 4)
                // Together with the line above, 6 to 8 daily trips read as every 4 hours, 9 or 10
                // as every 3, and 11 or 12 as every 2.
                frequencyPerDay < 11 -> resources.getString(R.string.frequency_hours, 3)
                frequencyPerDay < 13 -> resources.getString(R.string.frequency_hours, 2)

                // Remaining cases are for more than 12 trips per day
                else -> {
                    // Reached only at 13 or more rounded daily trips, so the hourly rate rounds to
                    // at least 1. For example, 336 a week is 2 an hour, shown as every 30 minutes.
                    val frequencyPerHour = ((frequencyPerWeek / 7f) / 24f).roundToInt()
                    when {
                        frequencyPerHour == 1 -> resources.getString(R.string.frequency_hourly)
                        frequencyPerHour == 2 -> resources.getString(
                            R.string.frequency_minutes, 30)
                        frequencyPerHour == 3 -> resources.getString(
                            R.string.frequency_minutes, 20)
                        frequencyPerHour == 4 || frequencyPerHour == 5 -> resources.getString(
                            R.string.frequency_minutes, 15)
                        frequencyPerHour <= 10 -> resources.getString(
                            R.string.frequency_minutes, 10)
                        else -> resources.getString(
                            R.string.frequency_minutes, 5)
                    }
                }
            }
        }
    }
}
