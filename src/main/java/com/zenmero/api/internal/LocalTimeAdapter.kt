/*
 * Moshi adapter converting a @StringLocalTime LocalTime to and from ISO-8601 time text, where
 * seconds and fractions are optional on read; malformed text makes parse throw.
 */
package com.zenmero.api.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

@Suppress("unused")
object LocalTimeAdapter {
    private val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME

    @FromJson @StringLocalTime fun fromJson(dateTime: String): LocalTime = FORMATTER.parse(dateTime, LocalTime::from)
    @ToJson fun toJson(@StringLocalTime localTime: LocalTime): String = localTime.format(FORMATTER)
}
