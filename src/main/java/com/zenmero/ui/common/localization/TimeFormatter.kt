/*
 * Builds a threeten formatter from the device's current time pattern, so output follows the user's
 * 12- or 24-hour setting and locale.
 */
@file:JvmName("TimeFormatter")

package com.zenmero.ui.common.localization

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

fun timeFormatter(context: Context): DateTimeFormatter {
    val timeFormat = DateFormat.getTimeFormat(context) as SimpleDateFormat
    return DateTimeFormatterBuilder().appendPattern(timeFormat.toPattern()).toFormatter()
}
