/*
 * Holds a booking response as immutable data classes. The top-level object carries bookings and a
 * header, and each booking nests its documents, passengers, purchased items and legs by
 * containment alone, with no behaviour.
 */
package com.zenmero.api.booking

/**
 * [BookingResponse] is the structure of a booking response.
 */
data class BookingResponse(
    val bookings: List<Booking>,
    val header: Header
) {
    /**
     * Each direction is a list of legs, so one direction can span several legs, and the type also
     * allows an empty list.
     */
    data class Booking(
        val r2rReference: String,
        val documents: List<Document>,
        val passengers: List<Passenger>,
        val purchasedItems: List<PurchasedItem>,
        val outboundLeg: List<Leg>,
        val returnLeg: List<Leg>,
        val transportMode: String
    )

    data class Header(
        val lastUpdated: String
    )

    data class Passenger(
        val firstName: String,
        val lastName: String,
        val type: String
    )

    data class PurchasedItem(
        val currency: String,
        val kind: String,
        val name: String,
        val quantity: Int,
        val totalAmount: Double,
        val unitAmount: Double
    )

    data class Document(
        val filename: String,
        val format: String,
        val type: String
    )

    /**
     * serviceNumber defaults to null and may be omitted, but ticketReference has no default, so
     * every construction must pass it, even as null.
     */
    data class Leg(
        val agency: String,
        val arrivalTime: String,
        val departureTime: String,
        val destination: String,
        val durationMinutes: Int,
        val layoverMinutes: Int,
        val origin: String,
        val serviceNumber: String? = null,
        val ticketReference: String?
    )
}
