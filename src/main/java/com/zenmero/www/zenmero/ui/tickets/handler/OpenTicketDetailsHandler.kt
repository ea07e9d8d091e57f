/*
 * Opens a ticket's detail screen by packing its reference and outbound flag into a bundle and
 * pushing a detail controller onto the Conductor router.
 */
package com.zenmero.www.zenmero.ui.tickets.handler

import androidx.core.os.bundleOf

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.ui.ticketlist.presenter.Ticket
import com.zenmero.www.zenmero.ui.tickets.detail.TicketsDetailController

import timber.log.Timber

class OpenTicketDetailsHandler(
    private val router: Router
) {

    operator fun invoke(item: Ticket) {
        Timber.d("Opened ticket: $item")
        val r2rReference = item.r2rReference
        val isOutbound = item.isOutbound
        val bundle = bundleOf(
            "ARG_R2R_REFERENCE" to r2rReference,
            "ARG_IS_OUTBOUND" to isOutbound
        )
        // Every call pushes a new controller onto the back stack, so two calls stack two detail
        // screens.
        router.pushController(RouterTransaction.with(TicketsDetailController(bundle)))
    }
}
