package com.zenmero.api.ticket

sealed class TicketCollection(type: String)
