/*
 * Stores each document list that differs from the previous one, then rebuilds the model from it
 * and the latest bookings and download status held by the other collectors. A null result from
 * combine sends nothing, and offer does not suspend.
 */
package com.zenmero.ui.ticketdetail.presenter

import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.store.document.LocalDocument
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/** Publishes a new model whenever the locally stored documents change. */
internal class TicketDetailDocumentsCollector(
  private val presenter: TicketDetailPresenter,
  private val latestLocalDocuments: AtomicReference<List<LocalDocument>?>,
  private val latestDownloadStatus: AtomicReference<List<Progress>?>,
  private val latestBookings: AtomicReference<List<Booking>?>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    presenter.documentStore.documents.consumeEach { documents ->
      if (documents != latestLocalDocuments.get()) {
        latestLocalDocuments.set(documents)
        presenter.combine(
          localDocuments = latestLocalDocuments.get(),
          downloadStatus = latestDownloadStatus.get(),
          bookings = latestBookings.get()
        )?.also { model -> presenter._models.offer(model) }
      }
    }
  }
}
