/*
 * Moshi adapter converting a @StringLocalDateTime LocalDateTime to and from ISO-8601 local
 * date-time text with no offset or zone; malformed text makes LocalDateTime.parse throw.
 */
package com.zenmero.api.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

@Suppress("unused")
object LocalDateTimeAdapter {
    private val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @FromJson @StringLocalDateTime fun fromJson(dateTime: String): LocalDateTime = LocalDateTime.parse(dateTime, FORMATTER)
    @ToJson fun toJson(@StringLocalDateTime localDateTime: LocalDateTime): String = localDateTime.format(FORMATTER)
}
