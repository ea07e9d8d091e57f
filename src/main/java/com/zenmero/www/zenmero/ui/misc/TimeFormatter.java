/*
 * Builds a ThreeTen formatter from the device's preferred time pattern, so times follow the user's
 * 12- or 24-hour setting.
 */
package com.zenmero.www.zenmero.ui.misc;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;

import org.threeten.bp.format.DateTimeFormatter;

public class TimeFormatter {
    public static DateTimeFormatter dateTimeFormatter(Context context) {
        SimpleDateFormat preferredTimeFormat =
                (SimpleDateFormat) DateFormat.getTimeFormat(context);
        // The pattern string is reused as-is, so its letters are read by ThreeTen's rules.
        return DateTimeFormatter.ofPattern(preferredTimeFormat.toPattern());
    }
}
