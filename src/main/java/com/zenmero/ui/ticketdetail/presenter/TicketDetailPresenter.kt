/*
 * Turns one booking, chosen by reference and travel direction, into the ticket detail screen's
 * state by merging three sources: the booking list, locally saved documents and document download
 * progress. start launches three collector coroutines that share three AtomicReference holders,
 * one per source, and each collector receives all three holders plus the presenter. combine
 * matches the booking set by init and builds a Model with timeline cells, a status for each
 * document and ticket pickup or provider details. Models go out through a conflated broadcast
 * channel, and init must run before start because r2rReference is lateinit and combine reads it.
 */
package com.zenmero.ui.ticketdetail.presenter

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.api.ticket.BookingResponse.TicketCollection
import com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup
import com.zenmero.documentdownloader.DocumentDownload
import com.zenmero.documentdownloader.DocumentDownloader
import com.zenmero.store.booking.BookingStore
import com.zenmero.store.document.DocumentStore
import com.zenmero.store.document.LocalDocument
import com.zenmero.ui.common.model.Vehicle
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel.Status
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import timber.log.Timber

/** The progress of a document's download, as the [DocumentDownloader] reports it. */
typealias Progress = DocumentDownload

/**
 * The dependencies are internal so the collector classes in this module can reach the stores and
 * the downloader.
 */
class TicketDetailPresenter(
  internal val bookingStore: BookingStore,
  internal val documentStore: DocumentStore,
  internal val documentDownloader: DocumentDownloader
) : Presenter {

  /**
   * A conflated broadcast channel keeps only the newest Model, so a subscriber that arrives late
   * still gets the current state first.
   */
  internal val _models = ConflatedBroadcastChannel<Model>()
  /**
   * Each read of this property opens a separate subscription.
   */
  override val models: ReceiveChannel<Model>
    get() = _models.openSubscription()

  /**
   * This is a rendezvous channel exposed only through its send side, so a send suspends until
   * something receives it.
   */
  private val _events = Channel<Any>()

  val events: SendChannel<Any>
    get() = _events

  /**
   * Reading this before init throws UninitializedPropertyAccessException.
   */
  private lateinit var r2rReference: String
  private var isOutbound = false

  fun init(r2rReference: String, isOutbound: Boolean) {
    this.r2rReference = r2rReference
    this.isOutbound = isOutbound
  }

  override suspend fun start() {
    coroutineScope {
      // A null holder means that source has not reported a value yet, and combine accepts null
      // lists.
      val latestLocalDocuments = AtomicReference<List<LocalDocument>?>(null)
      val latestDownloadStatus = AtomicReference<List<Progress>?>(null)
      val latestBookings = AtomicReference<List<Booking>?>(null)
      // Each source is consumed in its own coroutine so that all three are observed concurrently.
      launch(
        block = TicketDetailBookingsCollector(
          this@TicketDetailPresenter, latestBookings, latestLocalDocuments, latestDownloadStatus
        )
      )
      launch(
        block = TicketDetailDownloadsCollector(
          this@TicketDetailPresenter, latestDownloadStatus, latestLocalDocuments, latestBookings
        )
      )
      launch(
        block = TicketDetailDocumentsCollector(
          this@TicketDetailPresenter, latestLocalDocuments, latestDownloadStatus, latestBookings
        )
      )
    }
  }

  internal fun combine(
    localDocuments: List<LocalDocument>?,
    downloadStatus: List<Progress>?,
    bookings: List<Booking>?
  ): Model? {
    // The result is null when bookings are still unknown or none matches r2rReference.
    val booking =
      bookings?.firstOrNull { booking -> booking.r2rReference == r2rReference }
        ?: return null
    // A failure while building, such as last() on an empty leg list or a provider or leg index out
    // of range, is logged and becomes a Model that carries only the exception.
    return try {
      combine(localDocuments, downloadStatus, bookings, booking)
    } catch (exception: Exception) {
      Timber.e(exception)
      Model(exception = exception)
    }
  }

  private fun combine(
    localDocuments: List<LocalDocument>?,
    downloadStatus: List<Progress>?,
    bookings: List<Booking>,
    booking: Booking
  ): Model {

    // isOutbound from init picks which leg list feeds the timeline, the dates and the provider
    // lookup.
    val legs = if (isOutbound) booking.outboundLeg else booking.returnLeg
    val arrivalDateTime = legs.last().arrivalTime
    val departureDateTime = legs.first().departureTime
    // Layovers count toward the total, so legs of 90+30 and 60+0 minutes give 180.
    val durationMinutes = legs.sumOf { leg -> leg.durationMinutes + leg.layoverMinutes }

    // Only local documents with this booking's reference are matched below.
    val documentsForBooking =
      localDocuments?.filter { localDocument -> localDocument.r2rReference == booking.r2rReference }?.toList()
    val models = booking.documents.map { document ->
      val localDocument = documentsForBooking?.firstOrNull { localDocument ->
        document.filename == localDocument.fileName && document.type == localDocument.kind
      }

      val download = downloadStatus?.firstOrNull { download ->
        booking.r2rReference == download.r2rReference &&
          document.filename == download.fileName && document.type == download.kind
      }

      // A local file wins over any download record, so a document with a saved file and a FAILED
      // download shows COMPLETE. A document with neither a file nor a download shows NOT_STARTED.
      val status = when {
        localDocument != null -> Status.COMPLETE
        download != null -> when (download.status) {
          DocumentDownload.Status.PENDING -> Status.PENDING
          DocumentDownload.Status.RUNNING -> Status.RUNNING
          DocumentDownload.Status.PAUSED -> Status.PAUSED
          DocumentDownload.Status.SUCCESSFUL -> Status.COMPLETE
          DocumentDownload.Status.FAILED -> Status.FAILED
        }
        else -> Status.NOT_STARTED
      }

      DocumentViewModel(
        document = document,
        localUri = localDocument?.uri,
        status = status
      )
    }

    // Generate cells
    val cells = legs
      .flatMapIndexed { index, leg -> listOfNotNull(
        originCell(index, leg, legs, booking.transportMode),
        detailCell(leg, booking.transportMode),
        destinationCell(index, leg, legs, booking.transportMode)
      ) + if (leg.layoverMinutes != 0)
        // Each leg yields origin, detail and destination cells, plus a layover cell only when
        // layoverMinutes is nonzero. On the last leg nextLeg is null.
        listOf(layoverCell(index, leg, legs.getOrNull(index + 1), booking.transportMode))
      else emptyList() }

    // Find station pickup ticket
    val pickupLocation = booking.tickets
      .filterIsInstance<StationPickup>()
      .firstOrNull()

    // Provider numbers index booking.providers, and each provider's leg numbers index the leg list
    // for the chosen direction, so one entry is produced per provider leg.
    val ticketFromProvider = booking.tickets
      .filterIsInstance<TicketCollection.ETicketFromProvider>()
      .flatMap { ticket ->
        val providers = ticket.providers.map { booking.providers[it] }
        providers.flatMap { provider ->
          val providerLegs = if (isOutbound)
            provider.outboundLegs.map { legs[it] }
          else
            provider.returnLegs.map { legs[it] }

          providerLegs.map {
            Model.TicketFromProvider(
              it.origin,
              it.destination,
              booking.contactEmail,
              provider.name,
              it.ticketReference
            )
          }
        }
      }

    // Only the first provider ticket reaches the Model. bookingIndex is the booking's position in
    // the full list.
    return Model(
      timeline = cells,
      arrivalDate = arrivalDateTime,
      departureDate = departureDateTime,
      totalDuration = durationMinutes,
      documents = models,
      booking = booking,
      bookingIndex = bookings.indexOf(booking),
      ticketStationPickup = pickupLocation,
      ticketFromProvider = ticketFromProvider.firstOrNull()
    )
  }

  private fun detailCell(leg: BookingResponse.Leg, transportMode: String): TicketCell.DetailCell {
    // Any nonzero dayChange on the leg marks it overnight, whatever its sign.
    val isOvernightJourney = leg.dayChange != 0
    val iconResource = Vehicle.iconFromVehicle(transportMode)
    val color = Vehicle.colorFromVehicle(transportMode)
    val transitIcon = TransitIcon(iconResource, color)
    val lineType = TimelineDrawable.Line.invoke(transportMode)
    // Null parts are dropped, so a service number "12" and agency "Metro" give "12 • Metro", and
    // two nulls give an empty string.
    val subtitle = listOfNotNull(leg.serviceNumber, leg.agency).joinToString(" • ")

    return TicketCell.DetailCell(
      durationInMinutes = leg.durationMinutes,
      secondaryText = subtitle,
      isOvernight = isOvernightJourney,
      iconUrl = null,
      line = lineType,
      fallbackIcon = transitIcon
    )
  }

  private fun originCell(
    index: Int,
    leg: BookingResponse.Leg,
    legs: List<BookingResponse.Leg>,
    transportMode: String
  ): TicketCell.OriginCell {
    val title = leg.origin
    val time = leg.departureTime
    val line = TimelineDrawable.Line.invoke(transportMode)
    // The offset counts calendar days from the first leg's departure date, so the first origin
    // cell is always 0.
    val dayChange = legs.dayChange(index, false)

    return TicketCell.OriginCell(
      primaryText = title,
      localTime = time,
      line = line,
      dayChange = dayChange
    )
  }

  private fun destinationCell(
    index: Int,
    leg: BookingResponse.Leg,
    legs: List<BookingResponse.Leg>,
    transportMode: String
  ): TicketCell.DestinationCell {
    val title = leg.destination
    val time = leg.arrivalTime
    val line = TimelineDrawable.Line.invoke(transportMode)
    val dayChange = legs.dayChange(index, true)

    return TicketCell.DestinationCell(
      primaryText = title,
      localTime = time,
      line = line,
      dayChange = dayChange
    )
  }

  private fun layoverCell(
    legIndex: Int,
    leg: BookingResponse.Leg,
    nextLeg: BookingResponse.Leg?,
    transportMode: String
  ): TicketCell.LayoverCell {
    val minutes = leg.layoverMinutes
    val isPlane = transportMode == "plane"
    // Plane layovers count as long from 240 minutes, others from 60. A 90-minute layover is long
    // for a bus but not for a plane.
    val transferThreshold = if (isPlane) 240 else 60
    val overTransferThreshold = minutes >= transferThreshold
    // This is the calendar-day difference, not elapsed time. Arriving at 23:30 and leaving at
    // 00:15 the next day gives 1 and marks the layover overnight, while the last leg gives 0.
    val nextLegsDateChanges = if (nextLeg != null)
      (nextLeg.departureTime.toLocalDate().toEpochDay() -
        leg.arrivalTime.toLocalDate().toEpochDay()).toInt()
    else
      0
    val hasDateChanges = nextLegsDateChanges != 0

    val lineDrawable = TimelineDrawable.Line.invoke("transfer")

    return TicketCell.LayoverCell(
      isSurface = !isPlane,
      isOvernight = hasDateChanges,
      isLongLayover = overTransferThreshold,
      durationInMinutes = minutes,
      dayChange = nextLegsDateChanges,
      line = lineDrawable
    )
  }

  /**
   * Days between the first leg's departure and the departure (or, for [isArrival], the arrival)
   * of the leg at [index].
   */
  private fun List<BookingResponse.Leg>.dayChange(index: Int, isArrival: Boolean): Int {
    // If the first leg leaves at 22:00 on a Monday and the leg at index arrives at 06:00 on
    // Wednesday, the arrival offset is 2.
    val leg = this[index]
    val time = if (isArrival) leg.arrivalTime else leg.departureTime
    return (time.toLocalDate().toEpochDay() - first().departureTime.toLocalDate().toEpochDay()).toInt()
  }

  /**
   * Every field has a default, which lets the error path build a Model holding only an exception,
   * with empty lists and null details.
   */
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
    /**
     * This holds the e-ticket details for a single provider leg, and ticketReference may be
     * absent.
     */
    data class TicketFromProvider(
      val legOrigin: String,
      val legDestination: String,
      val email: String,
      val providerName: String,
      val ticketReference: String?
    )
  }
}
