package com.zenmero.api.ticket

data class ETicketFromProvider(
    val type: String = "ETicketFromProvider",
    val providers: List<TicketProvider?>
) : TicketCollection(type)
