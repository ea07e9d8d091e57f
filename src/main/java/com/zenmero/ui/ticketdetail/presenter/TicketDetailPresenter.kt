package com.zenmero.ui.ticketdetail.presenter

import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.api.ticket.BookingResponse.TicketCollection
import com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup
import com.zenmero.store.document.ExternalFilesDocumentStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

class TicketDetailPresenter(
  private val throwableReporter: ThrowableReporter,
  private val routeId: RouteId,
  private val booking: Booking,
  private val sellerDetails: String?,
  internal val bookingStore: BookingStore,
  internal val documentStore: DocumentStore,
  internal val documentDownloader: DocumentDownloader
) {

  internal val _models = ConflatedBroadcastChannel<Model>()
  val models: ReceiveChannel<Model>
    get() = _models.openSubscription()

  private val allTicketCollections = booking.allTicketCollections
  private val firstTicketCollection = allTicketCollections.first()
  private val multipleTicketCollections = allTicketCollections.size > 1
  private val timelines = allTicketCollections
    .flatMap { ticketCollection ->
      ticketCollection.stages.map { stage -> TicketCell(ticketCollection, stage) }
    }
  private val eTickets = allTicketCollections
    .flatMapIndexed { index, ticketCollection ->
      ticketCollection.eTickets
        .mapIndexed { ticketIndex, eTicket -> DocumentViewModel.Ticket(eTicket, index, ticketIndex) }
    }
  private val accessPurchases = allTicketCollections
    .mapIndexed { index, ticketCollection ->
      DocumentViewModel.Purchase(multipleTicketCollections, index, ticketCollection.accessPurchase)
    }
  private val purchases =
    allTicketCollections.mapIndexed { index, ticketCollection ->
      DocumentViewModel.Purchase(multipleTicketCollections, index, ticketCollection.purchase)
    }
  private val seatReservations =
    allTicketCollections
      .flatMapIndexed { index, ticketCollection ->
        ticketCollection.seatReservations
          .mapIndexed { seatIndex, seatReservation ->
            DocumentViewModel.SeatReservation(multipleTicketCollections, index, seatIndex, seatReservation)
          }
      }

  fun start(): TicketDetailPresenter {
    GlobalScope.launch(Main) {
      val latestLocalDocuments = AtomicReference<List<LocalDocument>?>(null)
      val latestDownloadStatus = AtomicReference<List<Progress>?>(null)
      val latestBookings = AtomicReference<List<Booking>?>(null)
      // Each source is consumed in its own coroutine so that all three are observed concurrently.
      launch(
        block = TicketDetailPresenterStartClosure2x1(
          this@TicketDetailPresenter, latestBookings, latestLocalDocuments, latestDownloadStatus
        )
      )
      launch(
        block = TicketDetailPresenterStartClosure2x2(
          this@TicketDetailPresenter, latestDownloadStatus, latestLocalDocuments, latestBookings
        )
      )
      launch(
        block = TicketDetailPresenterStartClosure2x3(
          this@TicketDetailPresenter, latestLocalDocuments, latestDownloadStatus, latestBookings
        )
      )
    }
    return this
  }

  internal fun combine(
    localDocuments: List<LocalDocument>?,
    downloadStatus: List<Progress>?,
    bookings: List<Booking>?
  ): Model? {
    val updatedBooking = bookings?.find { it.routeId == booking.routeId }
    return when {
      localDocuments == null -> null
      downloadStatus == null -> null
      else -> try {
        val bookingIndex = bookings?.indexOf(updatedBooking) ?: -1
        val ticketFromProvider = if (updatedBooking == null) {
          if (booking.hasFetchedTickets) {
            Model.TicketFromProvider.Expired
          } else {
            Model.TicketFromProvider.NotAvailable
          }
        } else {
          Model.TicketFromProvider.Other(updatedBooking, bookingIndex)
        }
        val bookingForTickets = updatedBooking ?: booking
        Model(
          timeline = timelines,
          arrivalDate = allTicketCollections.maxBy(TicketCollection::arrivalDate)!!.arrivalDate,
          departureDate = firstTicketCollection.departureDate,
          totalDuration = allTicketCollections.mapSum(TicketCollection::durationInMinutes),
          documents = listOf(
            *eTickets
              .mapNotNull { eTicketViewModel ->
                val progress = downloadStatus.find { progress ->
                  progress.routeId == booking.routeId && progress.document == eTicketViewModel.eTicket
                }
                if (progress == null || progress.stage == Progress.Stage.AVAILABLE) {
                  when (eTicketViewModel) {
                    is DocumentViewModel.Ticket -> {
                      eTicketViewModel.bookingIndex = bookingIndex
                      eTicketViewModel.localDocument = localDocuments
                        .find { document ->
                          document.id == ExternalFilesDocumentStore.getIdentifier(bookingForTickets, eTicketViewModel.eTicket)
                        }
                      eTicketViewModel.progress = progress
                    }
                  }
                  eTicketViewModel
                } else {
                  null
                }
              },
            *seatReservations
              .mapNotNull { seatReservationViewModel ->
                val progress = downloadStatus.find { progress ->
                  progress.routeId == booking.routeId && progress.document == seatReservationViewModel.seatReservation
                }
                if (progress == null || progress.stage == Progress.Stage.AVAILABLE) {
                  seatReservationViewModel.localDocument = localDocuments
                    .find { document ->
                      document.id == ExternalFilesDocumentStore.getIdentifier(bookingForTickets, seatReservationViewModel.seatReservation)
                    }
                  seatReservationViewModel.progress = progress
                  seatReservationViewModel
                } else {
                  null
                }
              },
            *accessPurchases
              .mapNotNull { accessPurchaseViewModel ->
                val progress = downloadStatus.find { progress ->
                  progress.routeId == booking.routeId && progress.document == accessPurchaseViewModel.purchase
                }
                if (progress == null || progress.stage == Progress.Stage.AVAILABLE) {
                  accessPurchaseViewModel.localDocument = localDocuments
                    .find { document ->
                      document.id == ExternalFilesDocumentStore.getIdentifier(bookingForTickets, accessPurchaseViewModel.purchase)
                    }
                  accessPurchaseViewModel.progress = progress
                  accessPurchaseViewModel
                } else {
                  null
                }
              },
            *purchases
              .mapNotNull { purchaseViewModel ->
                val progress = downloadStatus.find { progress ->
                  progress.routeId == booking.routeId && progress.document == purchaseViewModel.purchase
                }
                if (progress == null || progress.stage == Progress.Stage.AVAILABLE) {
                  purchaseViewModel.localDocument = localDocuments
                    .find { document ->
                      document.id == ExternalFilesDocumentStore.getIdentifier(bookingForTickets, purchaseViewModel.purchase)
                    }
                  purchaseViewModel.progress = progress
                  purchaseViewModel
                } else {
                  null
                }
              }
          ),
          bookingIndex = bookingIndex,
          ticketFromProvider = ticketFromProvider,
          ticketStationPickup = booking.ticketCollections.first().stationPickup
        )
      } catch (exception: Exception) {
        throwableReporter.report(exception)
        Model(exception = exception)
      }
    }
  }

  data class Model(
    val exception: Exception? = null,
    val timeline: List<TicketCell> = emptyList(),
    val documents: List<DocumentViewModel> = emptyList(),
    val arrivalDate: LocalDateTime? = null,
    val departureDate: LocalDateTime? = null,
    val totalDuration: Int? = null,
    val booking: Booking? = null,
    val bookingIndex: Int? = null,
    val ticketStationPickup: StationPickup? = null,
    val ticketFromProvider: TicketFromProvider? = null
  ) {
    sealed class TicketFromProvider {
      object Expired : TicketFromProvider()
      object NotAvailable : TicketFromProvider()
      data class Other(val booking: Booking, val bookingIndex: Int) : TicketFromProvider()
    }
  }
}
