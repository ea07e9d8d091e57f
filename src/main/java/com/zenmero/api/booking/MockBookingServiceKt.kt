/*
 * Fixture data for MockBookingService: one passenger, one purchased item and four legs combine
 * into four bookings that differ only in reference, transportMode and which leg pair they use. The
 * train, bus and ferry bookings share the earlier leg pair, while the flight booking alone uses
 * the later pair. Every booking has an empty documents list. JvmName pins the Java-facing class
 * name for these top-level values.
 */
@file:JvmName("MockBookingServiceKt")

package com.zenmero.api.booking

val PASSENGER = BookingResponse.Passenger("Alex", "Example", "sometype")

/**
 * Later outbound leg; with INBOUND_LEG it forms the pair used only by the flight booking, which
 * the mock returns on calls after the first.
 */
val OUTBOUND_LEG = BookingResponse.Leg(
    agency = "ATG",
    arrivalTime = "2019-07-06T22:40:27.0000000",
    departureTime = "2019-07-06T20:10:27.0000000",
    destination = "Berlin Tegel",
    durationMinutes = 125,
    layoverMinutes = 0,
    origin = "Melbourne",
    serviceNumber = "ATG-100",
    ticketReference = "ticket-007")

val INBOUND_LEG = BookingResponse.Leg(
    agency = "ATG",
    arrivalTime = "2019-07-09T12:40:27.0000000",
    departureTime = "2019-07-09T12:10:27.0000000",
    destination = "Melbourne",
    durationMinutes = 132,
    layoverMinutes = 0,
    origin = "Berlin Tegel",
    serviceNumber = "ATG-004",
    ticketReference = "ticket-006")

/**
 * Earlier pair reused by the train, bus and ferry bookings; it repeats the serviceNumber and
 * ticketReference values of the later pair, so those fields alone do not tell the two pairs apart.
 */
val PAST_OUTBOUND_LEG = BookingResponse.Leg(
    agency = "ATG",
    arrivalTime = "2018-07-06T05:40:27.0000000",
    departureTime = "2018-07-06T04:44:27.0000000",
    destination = "London Euston",
    durationMinutes = 54,
    layoverMinutes = 0,
    origin = "Manchester Piccadilly",
    serviceNumber = "ATG-100",
    ticketReference = "ticket-007")

val PAST_INBOUND_LEG = BookingResponse.Leg(
    agency = "ATG",
    arrivalTime = "2018-07-07T12:40:27.0000000",
    departureTime = "2018-07-06T12:10:27.0000000",
    destination = "Manchester Piccadilly",
    durationMinutes = 30,
    layoverMinutes = 0,
    origin = "London Euston",
    serviceNumber = "ATG-004",
    ticketReference = "ticket-006")

/**
 * Single ticket whose total equals quantity times unit amount, 1 × 5.0 = 5.0, in the same currency
 * for every booking.
 */
val PURCHASED_ITEM = BookingResponse.PurchasedItem(
    currency = "AUD",
    kind = "ticket",
    name = "Ticket",
    quantity = 1,
    unitAmount = 5.0,
    totalAmount = 5.0)

/**
 * One of the three bookings returned together on the first mock call, alongside the bus and ferry
 * bookings.
 */
val BOOKING_NO_DOCUMENTS_TRAIN = BookingResponse.Booking(
    r2rReference = "r2r_train",
    documents = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    outboundLeg = listOf(PAST_OUTBOUND_LEG),
    returnLeg = listOf(PAST_INBOUND_LEG),
    transportMode = "train")

val BOOKING_NO_DOCUMENTS_BUS = BookingResponse.Booking(
    r2rReference = "r2r_bus",
    documents = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    outboundLeg = listOf(PAST_OUTBOUND_LEG),
    returnLeg = listOf(PAST_INBOUND_LEG),
    transportMode = "bus")

val BOOKING_NO_DOCUMENTS_FERRY = BookingResponse.Booking(
    r2rReference = "r2r_ferry",
    documents = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    outboundLeg = listOf(PAST_OUTBOUND_LEG),
    returnLeg = listOf(PAST_INBOUND_LEG),
    transportMode = "ferry")

/**
 * The only booking returned on mock calls after the first.
 */
val BOOKING_NO_DOCUMENTS_FLIGHT = BookingResponse.Booking(
    r2rReference = "r2r_flight",
    documents = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    outboundLeg = listOf(OUTBOUND_LEG),
    returnLeg = listOf(INBOUND_LEG),
    transportMode = "flight")
