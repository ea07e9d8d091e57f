/*
 * Bundles one schedule entry's icon, date-time, duration and transit-icon values in an immutable
 * data class.
 */
package com.zenmero.ui.segment.schedule.presenter

import org.threeten.bp.LocalDateTime

/**
 * fallbackIconColor and dayChange are private, so outside code cannot read them, yet they still
 * count in equals, hashCode, toString and copy.
 */
data class ScheduleItem(
    val iconUrl: String?,
    val fallbackIcon: Int,
    private val fallbackIconColor: Int,
    val searchDateTime: LocalDateTime,
    val departureDateTime: LocalDateTime,
    val arrivalDateTime: LocalDateTime,
    val durationInMinutes: Int,
    private val dayChange: Int,
    val itineraryIndex: Int,
    val transitIcons: List<TransitIcon>
)
