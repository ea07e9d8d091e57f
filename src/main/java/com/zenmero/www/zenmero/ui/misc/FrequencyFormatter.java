/*
 * Static helper that maps a weekly connection count to a localized frequency string. Counts below
 * 7 use weekly resources. Larger counts are turned into a rounded per-day rate, which selects
 * daily resources or fixed hour intervals. From 13 per day on, a rounded per-hour rate is mapped
 * to a fixed minute value.
 */
package com.zenmero.www.zenmero.ui.misc;

import android.content.Context;
import android.content.res.Resources;

import com.zenmero.www.zenmero.R;

public final class FrequencyFormatter {
    private FrequencyFormatter() {
        //noinspection ConstantConditions
        throw new AssertionError("No instances.");
    }

    public static String formatFrequency(Context context, int connections) {
        Resources res = context.getResources();
        int displayCount;
        if (connections <= 0) {
            return res.getString(R.string.frequency_on_demand);
        }
        else if (connections <= 1) {
            return res.getString(R.string.frequency_week_once);
        }
        else if (connections == 2) {
            return res.getString(R.string.frequency_week_twice);
        }
        else if (connections < 7) {
            return res.getString(R.string.frequency_week_multiple, connections);
        }
        else {
            // Divide by days in a week
            float connectionsPerDay = (float) connections / 7;
            // Math.round rounds half up: 10 connections give 1.43 per day, so 1, and 11 give 1.57,
            // so 2.
            int dailyCount = Math.round(connectionsPerDay);

            if (dailyCount == 1) {
                return res.getString(R.string.frequency_daily_once);
            }
            else if (dailyCount == 2) {
                return res.getString(R.string.frequency_daily_twice);
            }
            else if (dailyCount < 6) {
                return res.getString(R.string.frequency_daily_multiple,
                        dailyCount);
            }
            else if (dailyCount < 9) {
                return res.getString(R.string.frequency_hours, 4);
            }
            else if (dailyCount < 11) {
                return res.getString(R.string.frequency_hours, 3);
            }
            else if (dailyCount < 13) {
                return res.getString(R.string.frequency_hours, 2);
            }
            else {
                // This is reached only with a daily rate of at least 12.5, so it rounds to 1 or
                // more. For example, 336 connections give 48 per day, which is 2 per hour, and so
                // 30 below.
                int hourlyCount = Math.round(connectionsPerDay / 24);

                if (hourlyCount == 1) {
                    return res.getString(R.string.frequency_hourly);
                }
                else if (hourlyCount == 2) {
                    displayCount = 30;
                }
                else if (hourlyCount == 3) {
                    displayCount = 20;
                }
                else if (hourlyCount == 4 || hourlyCount == 5) {
                    displayCount = 15;
                }
                else if (hourlyCount <= 10) {
                    displayCount = 10;
                }
                else {
                    displayCount = 5;
                }

                return res.getString(R.string.frequency_minutes, displayCount);
            }
        }
    }
}
