/*
 * One of three collectors sharing the latest bookings, local documents and download status through
 * atomic references. Each changed booking list is stored and then combined with the other two
 * latest values. When combine returns a model it is offered to the presenter's model channel;
 * otherwise nothing is sent.
 */
package com.zenmero.ui.ticketdetail.presenter

import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.store.document.LocalDocument
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/** Publishes a new model whenever the stored booking list changes. */
internal class TicketDetailBookingsCollector(
  private val presenter: TicketDetailPresenter,
  private val latestBookings: AtomicReference<List<Booking>?>,
  private val latestLocalDocuments: AtomicReference<List<LocalDocument>?>,
  private val latestDownloadStatus: AtomicReference<List<Progress>?>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    presenter.bookingStore.list.consumeEach { list ->
      if (list != latestBookings.get()) {
        latestBookings.set(list)
        presenter.combine(
          localDocuments = latestLocalDocuments.get(),
          downloadStatus = latestDownloadStatus.get(),
          bookings = latestBookings.get()
        )?.also { model -> presenter._models.offer(model) }
      }
    }
  }
}
