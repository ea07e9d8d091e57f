/*
 * Models a booking response as immutable data classes: a header plus a list of bookings, each
 * grouping documents, passengers, purchased items, outbound and return legs, providers and ticket
 * collections. The classes carry no behaviour beyond data-class equality, copying and
 * destructuring.
 */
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
    val purchasedItems: List<PurchasedItem>,
    val outboundLeg: List<Leg>,
    val returnLeg: List<Leg>,
    val transportMode: String,
    val customerReference: String,
    val tickets: List<TicketCollection>,
    val providers: List<Provider>
  )

  data class Document(val filename: String, val format: String, val type: String)

  data class Header(val lastUpdated: String)

  /**
   * Agency, service number and ticket reference may be null, while arrival and departure times are
   * non-null LocalDateTime fields marked with StringLocalDateTime.
   */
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
    val outboundLegs: List<Int>,
    val returnLegs: List<Int>
  )

  data class PurchasedItem(
    val currency: String,
    val kind: String,
    val name: String,
    val quantity: Int,
    val totalAmount: Double,
    val unitAmount: Double
  )

  /**
   * The parent's type is a bare constructor parameter rather than a property, so only each
   * subclass's own type property can be read. That property defaults to the subclass name, but
   * callers may pass any other string.
   */
  sealed class TicketCollection(type: String) {
    data class ETicket(
      val type: String = "ETicket",
      val documents: List<Int>
    ) : TicketCollection(type)

    data class ETicketFromProvider(
      val type: String = "ETicketFromProvider",
      val providers: List<Int>
    ) : TicketCollection(type)

    data class StationPickup(
      val type: String = "StationPickup",
      val pickupDetails: PickupDetails
    ) : TicketCollection(type) {
      /**
       * Elements of nearbyPickupPlaces may themselves be null, and the two Boolean? flags allow a
       * third, unknown state besides true and false.
       */
      data class PickupDetails(
        val departingPlace: Place,
        val cardLastFourDigits: String?,
        val needPassengerNames: Boolean,
        val nearbyPickupPlaces: List<Place?>,
        val departingPlaceHasTicketOffice: Boolean?,
        val departingPlaceHasVendingMachine: Boolean?
      )

      data class Place(
        val name: String,
        val address: String?,
        val lat: Double?,
        val lng: Double?
      )
    }
  }
}
