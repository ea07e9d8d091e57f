/*
 * Immutable value for one hop, in which both times are required and the dates, dayChange and name
 * may be null. Its StringLocalDate and StringLocalTime parameter qualifiers match the delegate
 * adapters that KotshiHopJsonAdapter uses for these fields.
 */
package com.zenmero.api.schedule

import com.zenmero.api.internal.StringLocalDate
import com.zenmero.api.internal.StringLocalTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

data class Hop(
    @param:StringLocalDate val arrivalDate: LocalDate?,
    @param:StringLocalTime val arrivalTime: LocalTime,
    val dayChange: Int?,
    @param:StringLocalDate val departureDate: LocalDate?,
    @param:StringLocalTime val departureTime: LocalTime,
    val duration: Int,
    val line: Int,
    val marketingCarrier: Int,
    val name: String?,
    val vehicle: Int
)
