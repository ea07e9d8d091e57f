/*
 * Static helper that turns a minute count into a localized duration string. It picks a string
 * resource according to which of the hour and minute parts are positive.
 */
package com.zenmero.www.zenmero.ui.misc;

import android.content.Context;

import com.zenmero.www.zenmero.R;

public final class DurationFormatter {
    private DurationFormatter() {
        //noinspection ConstantConditions
        throw new AssertionError("No instances.");
    }

    public static String formatExactDuration(Context context,
                                             int durationInMinutes) {
        // For example, 135 gives 2 hours and 15 minutes and uses the combined resource, while 120
        // gives 2 and 0 and uses only the hours resource.
        int hours = durationInMinutes / 60;
        int minutes = durationInMinutes % 60;
        if (hours > 0 && minutes > 0) {
            return context.getResources()
                          .getString(
                                  R.string.duration_hours_and_minutes,
                                  hours,
                                  minutes);
        }
        else if (hours > 0) {
            return context.getResources()
                          .getString(
                                  R.string.duration_hours,
                                  hours);
        }
        else if (minutes > 0) {
            return context.getResources()
                          .getString(
                                  R.string.duration_minutes,
                                  minutes);
        }
        else {
            // Zero and negative input land here: -30 gives hours 0 and minutes -30, so neither
            // part is positive.
            return "";
        }
    }
}
