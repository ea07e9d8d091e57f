package com.zenmero.ui.ticketdetail.presenter

import android.annotation.SuppressLint

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.documentdownloader.DocumentDownload
import com.zenmero.documentdownloader.DocumentDownloader
import com.zenmero.store.booking.BookingStore
import com.zenmero.store.document.DocumentStore
import com.zenmero.store.document.LocalDocument
import com.zenmero.ui.common.model.Vehicle
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel.Status

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import org.threeten.bp.LocalDateTime

class TicketDetailPresenter(
    private val bookingStore: BookingStore,
    private val documentStore: DocumentStore,
    private val documentDownloader: DocumentDownloader
) : Presenter<TicketDetailPresenter.Model, Any> {

    data class Model(
        val headerText: String? = null,
        val cells: List<TicketCell>,
        val documents: List<DocumentViewModel>,
        val arrivalDateTime: LocalDateTime?,
        val departureDateTime: LocalDateTime?,
        val durationMinutes: Int?,
        val booking: BookingResponse.Booking?,
        val bookingIndex: Int?,
        val pickupLocation: BookingResponse.TicketCollection.StationPickup?,
        val ticketFromProvider: TicketFromProvider?
    ) {
        data class TicketFromProvider(
            val legOrigin: String,
            val legDestination: String,
            val email: String,
            val providerName: String,
            val ticketReference: String?
        )
    }

    private val _models = ConflatedBroadcastChannel<Model>()
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    private val _events = Channel<Any>()

    override val events: SendChannel<Any>
        get() = _events

    private lateinit var r2rReference: String
    private var isOutbound = false

    fun init(r2rReference: String, isOutbound: Boolean) {
        this.r2rReference = r2rReference
        this.isOutbound = isOutbound
    }

    @SuppressLint("CheckResult")
    @ExperimentalCoroutinesApi
    override suspend fun start(): Unit = coroutineScope {
        combine(
            documentStore.documents(),
            documentDownloader.downloads(),
            bookingStore.bookings(),
            ::combine
        )
            .filterNotNull()
            .run {
                _models.offer(first())

                launch {
                    collect { _models.offer(it) }
                }

                launch {
                    _events.consumeEach { event ->
                        when (event) {
                            is Event.DocumentViewModelClick -> {
                                when (event.status) {
                                    Status.COMPLETE ->
                                        launch {
                                            documentDownloader.open(event.filename, event.documentKind)
                                        }
                                    Status.PAUSED, Status.FAILED ->
                                        documentDownloader.download(event.filename, event.documentKind)
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
    }

    private fun combine(
        documents: List<LocalDocument>?,
        downloads: List<DocumentDownload>?,
        bookings: List<BookingResponse.Booking>?
    ): Model? {
        val booking =
            bookings?.firstOrNull { booking -> booking.r2rReference == r2rReference }
                ?: return null

        val legs = if (isOutbound) booking.outboundLeg else booking.returnLeg
        val arrivalDateTime = legs.last().arrivalTime
        val departureDateTime = legs.first().departureTime
        val durationMinutes = legs.sumBy { leg -> leg.durationMinutes + leg.layoverMinutes }

        val documentsForBooking =
            documents?.filter { localDocument -> localDocument.r2rReference == booking.r2rReference }?.toList()
        val models = booking.documents.map { document ->
            val localDocument = documentsForBooking?.firstOrNull { localDocument ->
                document.filename == localDocument.fileName && document.type == localDocument.kind
            }

            val download = downloads?.firstOrNull { download ->
                document.filename == download.fileName && document.type == download.kind
            }

            val status = when {
                localDocument != null -> Status.COMPLETE
                download != null -> when (download.status) {
                    DocumentDownload.Status.Pending -> Status.PENDING
                    DocumentDownload.Status.Running -> Status.RUNNING
                    DocumentDownload.Status.Paused -> Status.PAUSED
                    DocumentDownload.Status.Complete -> Status.COMPLETE
                    DocumentDownload.Status.Failed -> Status.FAILED
                }
                else -> Status.NOT_STARTED
            }

            DocumentViewModel(
                document = document,
                uri = localDocument?.uri,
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
                listOf(layoverCell(index, leg, legs.getOrNull(index + 1), booking.transportMode))
            else emptyList() }

        // Find station pickup ticket
        val pickupLocation = booking.tickets
            .filterIsInstance<BookingResponse.TicketCollection.StationPickup>()
            .firstOrNull()

        val ticketFromProvider = booking.tickets
            .filterIsInstance<BookingResponse.TicketCollection.ETicketFromProvider>()
            .flatMap { ticket ->
                val legs = if (isOutbound) booking.outboundLeg else booking.returnLeg
                val providers = ticket.providers.map { booking.providers[it.toInt()] }
                providers.flatMap { provider ->
                    val providerLegs = if (isOutbound)
                        provider.outboundLegs.map { legs[it.toInt()] }
                    else
                        provider.returnLegs.map { legs[it.toInt()] }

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

        return Model(
            departureDateTime = departureDateTime,
            arrivalDateTime = arrivalDateTime,
            durationMinutes = durationMinutes,
            cells = cells,
            documents = models,
            booking = booking,
            bookingIndex = bookings.indexOf(booking),
            pickupLocation = pickupLocation,
            ticketFromProvider = ticketFromProvider.firstOrNull()
        )
    }

    private fun detailCell(leg: BookingResponse.Leg, transportMode: String): TicketCell.DetailCell {
        val isOvernightJourney = leg.dayChange != 0
        val iconResource = Vehicle.iconFromVehicle(transportMode)
        val color = Vehicle.colorFromVehicle(transportMode)
        val transitIcon = TransitIcon(iconResource, color)
        val lineType = TimelineDrawable.Line.invoke(transportMode)
        val subtitle = listOfNotNull(leg.serviceNumber, leg.agency).joinToString(" • ")

        return TicketCell.DetailCell(
            durationMinutes = leg.durationMinutes,
            subtitle = subtitle,
            wrapTopLine = isOvernightJourney,
            bubble = null,
            lineDrawable = lineType,
            transitIcon = transitIcon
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
        val dayChange = legs.dayChange(index, false)

        return TicketCell.OriginCell(
            station = title,
            time = time,
            lineDrawable = line,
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
            station = title,
            time = time,
            lineDrawable = line,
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
        val transferThreshold = if (isPlane) 240 else 60
        val overTransferThreshold = minutes >= transferThreshold
        val nextLegsDateChanges = if (nextLeg != null)
            (nextLeg.departureTime.toLocalDate().toEpochDay() -
                    leg.arrivalTime.toLocalDate().toEpochDay()).toInt()
        else
            0
        val hasDateChanges = nextLegsDateChanges != 0

        val lineDrawable = TimelineDrawable.Line.invoke("transfer")

        return TicketCell.LayoverCell(
            isTransfer = !isPlane,
            hasDateChanges = hasDateChanges,
            overTransferThreshold = overTransferThreshold,
            minutes = minutes,
            nextLegsDateChanges = nextLegsDateChanges,
            lineDrawable = lineDrawable
        )
    }
}
