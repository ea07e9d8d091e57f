/*
 * Holds one direction of a booking, ready for display: where and when it starts and ends, how long
 * it takes, how many changes and passengers it has, and an icon made of a color resource and a
 * drawable resource.
 */
package com.zenmero.www.zenmero.booking.ticketlist.presenter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.threeten.bp.LocalDateTime

data class Ticket(
        val icon: Icon,
        val originName: String,
        val departureDate: LocalDateTime,
        val destinationName: String,
        val arrivalDate: LocalDateTime,
        val durationInMinutes: Int,
        val numberOfChanges: Int,
        val dayChange: Int,
        val numberOfPassengers: Int,
        val r2rReference: String,
        val isOutbound: Boolean
) {
    /**
     * Both fields are Android resource IDs, not color values or images.
     */
    data class Icon(
            @ColorRes
            val color: Int,
            @DrawableRes
            val icon: Int
    )
}
