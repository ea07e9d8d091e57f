package com.zenmero.ui.ticketlist.presenter

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.ui.common.model.Vehicle

/** A ticket for each journey of each booking: the outbound one, and the return one if there is one. */
internal fun List<BookingResponse.Booking>.ticketsFromBookingList(): List<Ticket> = flatMap { booking ->
    listOfNotNull(
        booking.ticketFromLegs(booking.outboundLeg, isOutbound = true),
        booking.returnLeg.takeIf { it.isNotEmpty() }?.let { booking.ticketFromLegs(it, isOutbound = false) }
    )
}

/** Upcoming tickets are listed soonest first, previous ones most recent first. */
internal fun ticketOrder(level: TicketLevel): Comparator<Ticket> = when (level) {
    TicketLevel.UPCOMING -> compareBy { it.departureDate }
    TicketLevel.PREVIOUS -> compareByDescending { it.departureDate }
}

private fun BookingResponse.Booking.ticketFromLegs(legs: List<BookingResponse.Leg>, isOutbound: Boolean): Ticket {
    val first = legs.first()
    val last = legs.last()
    return Ticket(
        icon = Ticket.Icon(Vehicle.colorFromVehicle(transportMode), Vehicle.iconFromVehicle(transportMode)),
        originName = first.origin,
        departureDate = first.departureTime,
        destinationName = last.destination,
        arrivalDate = last.arrivalTime,
        // Total travel time includes layovers between legs
        durationInMinutes = legs.sumOf { it.durationMinutes + it.layoverMinutes },
        numberOfChanges = legs.size - 1,
        dayChange = (last.arrivalTime.toLocalDate().toEpochDay() - first.departureTime.toLocalDate().toEpochDay()).toInt(),
        numberOfPassengers = passengers.size,
        r2rReference = r2rReference,
        isOutbound = isOutbound,
        referenceNumber = customerReference
    )
}
