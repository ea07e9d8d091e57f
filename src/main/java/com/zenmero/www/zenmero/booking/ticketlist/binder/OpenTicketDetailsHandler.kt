/*
 * Handles a chosen ticket by logging it at debug level, then opening the ticket detail screen
 * built from the ticket's r2rReference and isOutbound values.
 */
package com.zenmero.www.zenmero.booking.ticketlist.binder

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.www.zenmero.booking.ticketlist.presenter.Ticket
import com.zenmero.www.zenmero.ui.tickets.detail.TicketsDetailController
import timber.log.Timber

class OpenTicketDetailsHandler(
    private val router: Router
) : TicketHandler {
    override fun invoke(item: Ticket) {
        Timber.d("Opened ticket: $item")

        // Pushing puts the detail controller on top of the router's back stack, so going back
        // returns to the previous screen.
        router.pushController(
            RouterTransaction.with(
                TicketsDetailController.create(item.r2rReference, item.isOutbound)
            )
        )
    }
}
