package com.zenmero.api.ticket

import com.zenmero.api.internal.StringLocalDateTime
import org.threeten.bp.LocalDateTime

data class BookingResponse(
  val bookings: List<Booking>,
  val header: Header
) {
  data class Booking(
    val r2rReference: String,
    val contactEmail: String,
    val documents: List<Document>,
    val passengers: List<Passenger>,
    val purchasedItems: List<Any>,
    val outboundLeg: List<Leg>,
    val returnLeg: List<Leg>,
    val transportMode: String,
    val customerReference: String,
    val tickets: List<Any>,
    val providers: List<Provider>
  )

  data class Document(val filename: String, val format: String, val type: String)

  data class Header(val lastUpdated: String)

  data class Leg(
    val agency: String?,
    @StringLocalDateTime
    val arrivalTime: LocalDateTime,
    @StringLocalDateTime
    val departureTime: LocalDateTime,
    val destination: String,
    val durationMinutes: Int,
    val layoverMinutes: Int,
    val dayChange: Int,
    val origin: String,
    val serviceNumber: String?,
    val ticketReference: String?
  )

  data class Passenger(
    val firstName: String,
    val lastName: String,
    val type: String
  )

  data class Provider(
    val name: String,
    val outboundLegs: List<Leg>,
    val returnLegs: List<Leg>
  )
}
