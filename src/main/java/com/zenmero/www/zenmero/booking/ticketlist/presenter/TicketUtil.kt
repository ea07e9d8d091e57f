/*
 * Turns booking responses into tickets sorted by departure time. Each booking gives one outbound
 * ticket, and also a return ticket when it has return legs. The legs of each direction become one
 * ticket that runs from the first leg's origin to the last leg's destination.
 */
package com.zenmero.www.zenmero.booking.ticketlist.presenter

import com.zenmero.api.booking.BookingResponse
import com.zenmero.www.zenmero.toucan.Vehicle
import org.threeten.bp.LocalDateTime

object TicketUtil {
    fun ticketsFromBookingList(bookings: List<BookingResponse.Booking>): List<Ticket> {
        val tickets = ArrayList<Ticket>()
        for (booking in bookings) {
            tickets.addAll(ticketsFromBooking(booking))
        }

        return tickets.sortedBy { it.departureDate }
    }

    private fun ticketsFromBooking(booking: BookingResponse.Booking): List<Ticket> {
        val tickets = ArrayList<Ticket>()
        // The outbound leg list must not be empty, because first() and last() in ticketsFromLegs
        // throw on an empty list.
        tickets.add(ticketsFromLegs(booking, booking.outboundLeg, true))

        if (booking.returnLeg.isNotEmpty()) {
            tickets.add(ticketsFromLegs(booking, booking.returnLeg, false))
        }

        return tickets
    }

    private fun ticketsFromLegs(booking: BookingResponse.Booking, legs: List<BookingResponse.Leg>, outbound: Boolean): Ticket {
        // Total travel time includes layovers between legs
        var durationInMinutes = 0
        for (leg in legs) {
            // For example, legs of 90 minutes with a 30-minute layover and 45 minutes with no
            // layover sum to 165.
            durationInMinutes += (leg.durationMinutes + leg.layoverMinutes)
        }
        val originName = legs.first().origin
        // Parsing expects ISO local date-time text and throws on any other format.
        val departureDate = LocalDateTime.parse(legs.first().departureTime)
        val destinationName = legs.last().destination
        val arrivalDate = LocalDateTime.parse(legs.last().arrivalTime)
        // For example, three legs mean two changes.
        val numberOfChanges = legs.size - 1
        val numberOfPassengers = booking.passengers.size
        val icon = Ticket.Icon(Vehicle.colorFromVehicle(booking.transportMode), Vehicle.iconFromVehicle(booking.transportMode))
        val r2rReference = booking.r2rReference

        // dayChange is always 0 here.
        return Ticket(icon, originName, departureDate, destinationName, arrivalDate, durationInMinutes, numberOfChanges, 0, numberOfPassengers, r2rReference, outbound)
    }
}
