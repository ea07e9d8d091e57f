/*
 * Gives Moshi the generated Kotshi adapters for the booking response model and its nested types,
 * chosen by the requested raw type. Moshi asks the factory for each type it needs. A null answer,
 * for annotated requests or for any type not listed, lets Moshi try its next factory or its
 * built-in adapters.
 */
package com.zenmero.store.booking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Kotshi's factory for the bookings the store keeps: the API's booking models. */
internal class KotshiBookingJsonAdapterFactory : BookingJsonAdapterFactory() {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A qualifier annotation means some other adapter is wanted, so those requests are
        // declined.
        if (annotations.isNotEmpty()) {
            return null
        }
        // Shared adapters take an index selecting the model type they handle.
        return when (Types.getRawType(type)) {
            // Matching on the raw type ignores type arguments. Each nested class needs its own
            // branch, because a match on the outer class does not cover it. A new adapter is built
            // on every call.
            com.zenmero.api.ticket.BookingResponse::class.java -> com.zenmero.api.ticket.KotshiBookingResponseJsonAdapter(moshi, 0)
            com.zenmero.api.ticket.BookingResponse.Booking::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_BookingJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.Document::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(1)
            com.zenmero.api.ticket.BookingResponse.Header::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(0)
            com.zenmero.api.ticket.BookingResponse.Leg::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_LegJsonAdapter(moshi, 0)
            com.zenmero.api.ticket.BookingResponse.Passenger::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(2)
            com.zenmero.api.ticket.BookingResponse.Provider::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_ProviderJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.PurchasedItem::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(3)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.ETicketFromProvider::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_TicketCollection_ETicketFromProviderJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.ETicket::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_TicketCollection_ETicketJsonAdapter(moshi)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_LegJsonAdapter(moshi, 1)
            // PickupDetails shares KotshiBookingResponseJsonAdapter with BookingResponse itself;
            // the two are told apart by index 1 against 0.
            com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup.PickupDetails::class.java -> com.zenmero.api.ticket.KotshiBookingResponseJsonAdapter(moshi, 1)
            com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup.Place::class.java -> com.zenmero.api.ticket.KotshiBookingResponse_HeaderJsonAdapter(4)
            else -> null
        }
    }
}
