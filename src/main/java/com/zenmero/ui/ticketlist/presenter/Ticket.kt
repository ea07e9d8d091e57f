/*
 * Immutable ticket data for the ticket list presenter, with departure and arrival as LocalDateTime
 * values and a nested Icon holding two Int values.
 */
package com.zenmero.ui.ticketlist.presenter

import org.threeten.bp.LocalDateTime

/**
 * Being a data class, its equals, hashCode and copy cover all twelve constructor properties,
 * including the nested Icon.
 */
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
    val isOutbound: Boolean,
    val referenceNumber: String,
) {
    /**
     * Two Icons are equal when both their color and icon values match.
     */
    data class Icon(
        val color: Int,
        val icon: Int,
    )
}
