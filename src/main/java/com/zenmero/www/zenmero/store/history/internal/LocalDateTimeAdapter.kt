package com.zenmero.www.zenmero.store.history.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Class which converts the [LocalDateTime] from a [String] to its object form and back.
 * The Json where LocalDateTime is serialised has to be annotated with [StringLocalDateTime]
 */
internal class LocalDateTimeAdapter {
    @FromJson
    @StringLocalDateTime
    internal fun fromJson(dateTime: String): LocalDateTime = LocalDateTime.parse(dateTime, FORMATTER)

    @ToJson
    internal fun toJson(@StringLocalDateTime localDateTime: LocalDateTime): String = localDateTime.format(FORMATTER)

    companion object {
        // ISO_LOCAL_DATE_TIME has no zone or offset, e.g. "2020-03-01T14:05:30.5". It keeps
        // fractional seconds, so a value round-trips exactly.
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }
}
