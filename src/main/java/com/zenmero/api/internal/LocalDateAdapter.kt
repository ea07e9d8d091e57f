/*
 * Moshi adapter converting a @StringLocalDate LocalDate to and from ISO-8601 date text without
 * time or zone; text that does not match makes parse throw.
 */
package com.zenmero.api.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@Suppress("unused")
object LocalDateAdapter {
    private val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    @FromJson @StringLocalDate fun fromJson(dateTime: String): LocalDate = FORMATTER.parse(dateTime, LocalDate::from)
    @ToJson fun toJson(@StringLocalDate localDateTime: LocalDate): String = localDateTime.format(FORMATTER)
}
