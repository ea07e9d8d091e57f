package com.zenmero.api.ticket

data class PickupDetails(
    val departingPlace: Place,
    val cardLastFourDigits: String?,
    val needPassengerNames: Boolean,
    val nearbyPickupPlaces: List<Place?>,
    val departingPlaceHasTicketOffice: Boolean?,
    val departingPlaceHasVendingMachine: Boolean?
)
