/*
 * Carries one schedule row as immutable values; iconUrl may be null, with fallbackIcon and
 * fallbackIconColor kept alongside it.
 */
package com.zenmero.ui.segment.flight.presenter

import org.threeten.bp.LocalTime

data class ScheduleItem(
        val itineraryIndex: Int,
        val departureTime: LocalTime,
        val arrivalTime: LocalTime,
        val dayChange: Int,
        val durationInMinutes: Int,
        val operatingDays: Int,
        val iconUrl: String?,
        val fallbackIcon: Int,
        val fallbackIconColor: Int
)
