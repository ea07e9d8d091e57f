package com.zenmero.api.ticket

data class ETicket(
    val type: String = "ETicket",
    val documents: List<TicketDocument?>
) : TicketCollection(type)
