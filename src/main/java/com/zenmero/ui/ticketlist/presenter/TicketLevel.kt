package com.zenmero.ui.ticketlist.presenter

/** Whether a ticket's journey is still to come or is over; each kind is listed in its own order. */
enum class TicketLevel {
    UPCOMING,
    PREVIOUS
}
