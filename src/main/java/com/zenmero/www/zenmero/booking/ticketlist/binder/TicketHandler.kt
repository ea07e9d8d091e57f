/*
 * An action run on one ticket; operator invoke lets callers write handler(ticket).
 */
package com.zenmero.www.zenmero.booking.ticketlist.binder

import com.zenmero.www.zenmero.booking.ticketlist.presenter.Ticket

interface TicketHandler {
    operator fun invoke(item: Ticket)
}
