@file:JvmName("MockBookingServiceKt")

package com.zenmero.api.booking

val PASSENGER = BookingResponse.Passenger("Alex", "Example", "sometype")

val OUTBOUND_LEG = BookingResponse.Leg(
    arrivalOffset = "",
    arrivalTime = "2019-07-06T22:40:27.0000000",
    departureTime = "2019-07-06T20:10:27.0000000",
    destinationName = "Berlin Tegel",
    duration = 125,
    numberOfStops = 0,
    originName = "Melbourne",
    serviceNumber = "ATG-100",
    ticketId = "ticket-007")

val INBOUND_LEG = BookingResponse.Leg(
    arrivalOffset = "",
    arrivalTime = "2019-07-09T12:40:27.0000000",
    departureTime = "2019-07-09T12:10:27.0000000",
    destinationName = "Melbourne",
    duration = 132,
    numberOfStops = 0,
    originName = "Berlin Tegel",
    serviceNumber = "ATG-004",
    ticketId = "ticket-006")

val PAST_OUTBOUND_LEG = BookingResponse.Leg(
    arrivalOffset = "",
    arrivalTime = "2018-07-06T05:40:27.0000000",
    departureTime = "2018-07-06T04:44:27.0000000",
    destinationName = "London Euston",
    duration = 54,
    numberOfStops = 0,
    originName = "Manchester Piccadilly",
    serviceNumber = "ATG-100",
    ticketId = "ticket-007")

val PAST_INBOUND_LEG = BookingResponse.Leg(
    arrivalOffset = "",
    arrivalTime = "2018-07-07T12:40:27.0000000",
    departureTime = "2018-07-06T12:10:27.0000000",
    destinationName = "Manchester Piccadilly",
    duration = 30,
    numberOfStops = 0,
    originName = "London Euston",
    serviceNumber = "ATG-004",
    ticketId = "ticket-006")

val PURCHASED_ITEM = BookingResponse.PurchasedItem(
    currencyCode = "AUD",
    productType = "ticket",
    name = "Ticket",
    quantity = 1,
    purchasePrice = 5.0,
    totalPrice = 5.0)

val BOOKING_NO_DOCUMENTS_TRAIN = BookingResponse.Booking(
    id = "r2r_train",
    bookings = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    legsOutbound = listOf(PAST_OUTBOUND_LEG),
    legsInbound = listOf(PAST_INBOUND_LEG),
    type = "train")

val BOOKING_NO_DOCUMENTS_BUS = BookingResponse.Booking(
    id = "r2r_bus",
    bookings = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    legsOutbound = listOf(PAST_OUTBOUND_LEG),
    legsInbound = listOf(PAST_INBOUND_LEG),
    type = "bus")

val BOOKING_NO_DOCUMENTS_FERRY = BookingResponse.Booking(
    id = "r2r_ferry",
    bookings = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    legsOutbound = listOf(PAST_OUTBOUND_LEG),
    legsInbound = listOf(PAST_INBOUND_LEG),
    type = "ferry")

val BOOKING_NO_DOCUMENTS_FLIGHT = BookingResponse.Booking(
    id = "r2r_flight",
    bookings = emptyList(),
    passengers = listOf(PASSENGER),
    purchasedItems = listOf(PURCHASED_ITEM),
    legsOutbound = listOf(OUTBOUND_LEG),
    legsInbound = listOf(INBOUND_LEG),
    type = "flight")
