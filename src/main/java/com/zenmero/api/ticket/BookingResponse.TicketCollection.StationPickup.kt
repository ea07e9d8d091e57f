package com.zenmero.api.ticket

data class StationPickup(
    val type: String = "StationPickup",
    val pickupDetails: PickupDetails
) : TicketCollection(type)
