/*
 * Registers the three TicketCollection subtypes under labels read from the "type" key. Reading an
 * unregistered label fails, because no default subtype is configured.
 */
package com.zenmero.api.ticket

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal val TicketCollectionJsonAdapter: PolymorphicJsonAdapterFactory<BookingResponse.TicketCollection> = PolymorphicJsonAdapterFactory.of(BookingResponse.TicketCollection::class.java, "type").withSubtype(BookingResponse.TicketCollection.ETicket::class.java, "ETicket").withSubtype(BookingResponse.TicketCollection.ETicketFromProvider::class.java, "ETicketFromProvider").withSubtype(BookingResponse.TicketCollection.StationPickup::class.java, "StationPickup")
