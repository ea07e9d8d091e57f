/*
 * Fed by the document downloader's state: a status list that differs from the stored one replaces
 * it, and then the latest download status, documents and bookings are combined. A model is offered
 * to the presenter's channel only when combine returns one.
 */
package com.zenmero.ui.ticketdetail.presenter

import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.store.document.LocalDocument
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/** Publishes a new model whenever the document download status changes. */
internal class TicketDetailDownloadsCollector(
  private val presenter: TicketDetailPresenter,
  private val latestDownloadStatus: AtomicReference<List<Progress>?>,
  private val latestLocalDocuments: AtomicReference<List<LocalDocument>?>,
  private val latestBookings: AtomicReference<List<Booking>?>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    presenter.documentDownloader.state.consumeEach { state ->
      if (state != latestDownloadStatus.get()) {
        // Stored before combine, so the combined model includes this status.
        latestDownloadStatus.set(state)
        presenter.combine(
          localDocuments = latestLocalDocuments.get(),
          downloadStatus = latestDownloadStatus.get(),
          bookings = latestBookings.get()
        )?.also { model -> presenter._models.offer(model) }
      }
    }
  }
}
