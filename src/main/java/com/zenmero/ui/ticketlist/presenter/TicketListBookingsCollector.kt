/*
 * Turns each list of bookings from the booking store into the ticket list's two sections and sends
 * them as a new model, until the store's channel closes. It shares the presenter's model reference
 * with the session and user collectors. Each emission copies whatever model that reference holds
 * at that moment and changes only the bookings. The reference must therefore hold a model before
 * the first list arrives, or the `!!` throws.
 */
package com.zenmero.ui.ticketlist.presenter

import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.Model
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import org.threeten.bp.LocalDateTime
import timber.log.Timber

internal class TicketListBookingsCollector(private val presenter: TicketListPresenter,
                                                  private val sendModel: (model: Model) -> Unit,
                                                  private val model: AtomicReference<Model?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.bookingStore.getList()
                .consumeEach { value ->
                    value.let {
                        // An empty list sends two empty sections without building any tickets.
                        if (it.isEmpty()) {
                            sendModel(model.get()!!.copy(bookings = Pair(emptyList(), emptyList())))
                        } else {
                            val tickets = it.ticketsFromBookingList()
                            Timber.d("Got Tickets: $tickets from $it")
                            // This is read once per emission, so every ticket in one list is split
                            // against the same moment.
                            val today = LocalDateTime.now()
                            // Tickets arriving now or later are upcoming, the rest are previous
                            val ticketsUpcomingPreviousPair: Pair<List<Ticket>, List<Ticket>> =
                                    tickets.partition { it.arrivalDate.isAfter(today) || it.arrivalDate.isEqual(today) }
                            // For example, upcoming departures at 9:00 and 7:00 come out as 7:00
                            // then 9:00, while previous ones come out latest first.
                            val ticketsUpcomingPreviousPairSorted: Pair<List<Ticket>, List<Ticket>> =
                                    Pair(
                                            ticketsUpcomingPreviousPair.first.sortedWith(ticketOrder(TicketLevel.UPCOMING)),
                                            ticketsUpcomingPreviousPair.second.sortedWith(ticketOrder(TicketLevel.PREVIOUS))
                                    )
                            sendModel(model.get()!!.copy(bookings = ticketsUpcomingPreviousPairSorted))
                        }
                    }
                }
    }
}
