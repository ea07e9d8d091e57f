/*
 * Renders a ticket-detail presenter model onto a screen: the timeline, documents and passengers
 * lists are built once in init, and each bind fills them along with the summary, provider and
 * pickup texts. The toolbar, alternative-places and contact-us buttons call the constructor
 * callbacks, using whatever model was bound last. Until the first bind, that stored model is null,
 * so those two buttons do nothing. The document adapter gets this binder as its callback, so its
 * open and download taps come back here and go on to the matching DocumentHandler.
 */
package com.zenmero.ui.ticketdetail.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.api.ticket.BookingResponse
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.ui.ticketdetail.binder.handler.DocumentHandler
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel
import com.zenmero.www.zenmero.R
import com.zenmero.ui.ticketdetail.presenter.TicketDetailPresenter
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.ui.tickets.detail.handler.ContactUsBookingHandler
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import timber.log.Timber

/**
 * Shows one journey of a booking: its timeline, the ticket's pickup or provider, its documents and
 * passengers. Taps on documents go to the [DocumentHandler]s, which open or download them.
 */
class TicketDetailUiBinder(view: View,
                           events: SendChannel<Any>,
                           private val openInNewDocumentHandler: DocumentHandler,
                           private val downloadDocumentHandler: DocumentHandler,
                           private val contactUsBookingHandler: ContactUsBookingHandler,
                           private val onAlternativePlaces: (bookingIndex: Int) -> Unit,
                           private val onBack: () -> Unit) : UiBinder<TicketDetailPresenter.Model>, DocumentsAdapterCallback {

    private val events: SendChannel<Any> = events

    private val context: Context = view.context
    private val adapter: TimelineAdapter
    private val timelineView: RecyclerView
    private val contentSwitcher: ViewAnimator = view.findViewById(R.id.content_switcher)!!
    private val summary: TextView = view.findViewById(R.id.ticket_summary)!!
    private val ticketFromProvider: TextView = view.findViewById(R.id.ticket_from_provider)!!
    private val stationPickup: TextView = view.findViewById(R.id.station_pickup)!!
    private val alternativePlaces: Button = view.findViewById(R.id.alternative_places)!!
    private val contactUs: Button = view.findViewById(R.id.contact_us)!!
    private val documentAdapter: DocumentAdapter
    private val passengerAdapter: PassengerAdapter

    /**
     * Latest model passed to bind; the click listeners set in init read it when tapped, not when
     * created.
     */
    private var model: TicketDetailPresenter.Model? = null

    init {
        val inflater = LayoutInflater.from(context)
        adapter = TimelineAdapter(inflater)
        timelineView = view.findViewById(R.id.timeline)!!
        with(timelineView) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@TicketDetailUiBinder.adapter
        }
        // Passing this makes the document rows report taps through onItemOpenedInNew and download
        // below.
        documentAdapter = DocumentAdapter(inflater, this)
        with(view.findViewById<RecyclerView>(R.id.documents)!!) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = documentAdapter
        }
        passengerAdapter = PassengerAdapter(inflater)
        with(view.findViewById<RecyclerView>(R.id.passengers)!!) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = passengerAdapter
        }

        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { onBack() }
        // Does nothing while no model is bound or the bound model has no bookingIndex.
        alternativePlaces.setOnClickListener { model?.bookingIndex?.let(onAlternativePlaces) }
        contactUs.setOnClickListener { model?.booking?.let { contactUsBookingHandler(it) } }
    }

    override fun bind(model: TicketDetailPresenter.Model, oldModel: TicketDetailPresenter.Model?) {
        Timber.v("Binding Ticket Detail to Ui\n - old: $oldModel\n - new: $model")
        // Stored before the error check, so after an error model the buttons see that model;
        // contact-us then acts only if it still carries a booking.
        this.model = model
        val booking = model.booking
        // A set exception shows the error view even when a booking is present; the content fields
        // below keep whatever the previous bind put there.
        if (model.exception != null || booking == null) {
            contentSwitcher.displayedChildId = R.id.ticket_error
            return
        }
        contentSwitcher.displayedChildId = R.id.ticket_content

        with(model) {
            // A missing departure date or duration becomes an empty string, so the summary
            // template is still filled, just with a blank part.
            summary.text = context.getString(
                R.string.tickets_detail_summary,
                departureDate?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(it) }.orEmpty(),
                totalDuration?.let { formatExactDuration(context, it) }.orEmpty()
            )
            // The whole timeline list is redrawn on every bind, whether or not its items changed.
            adapter.updateItems(model.timeline)
            adapter.notifyDataSetChanged()

            // Inside with(model), bare ticketFromProvider resolves to the model's property, which
            // is why the TextView has to be qualified with this@TicketDetailUiBinder.
            val provider = ticketFromProvider
            this@TicketDetailUiBinder.ticketFromProvider.visibility = if (provider == null) View.GONE else View.VISIBLE
            if (provider != null) {
                this@TicketDetailUiBinder.ticketFromProvider.text = context.getString(
                    R.string.tickets_detail_ticket_from_provider,
                    provider.providerName,
                    provider.legOrigin,
                    provider.legDestination,
                    provider.email
                ) + (provider.ticketReference?.let { "\n" + context.getString(R.string.tickets_detail_ticket_reference, it) } ?: "")
            }

            val pickup = ticketStationPickup
            val pickupVisibility = if (pickup == null) View.GONE else View.VISIBLE
            stationPickup.visibility = pickupVisibility
            // isNullOrEmpty is true for a null pickup as well as for an empty list, so the button
            // shows only when there is a pickup with at least one nearby place; with no pickup,
            // both views are GONE.
            alternativePlaces.visibility =
                if (pickup?.pickupDetails?.nearbyPickupPlaces.isNullOrEmpty()) View.GONE else pickupVisibility
            if (pickup != null) {
                stationPickup.text = context.getString(
                    R.string.tickets_detail_station_pickup,
                    pickup.pickupDetails.departingPlace.name
                )
            }

            // The booking is passed along with the documents so the adapter can hand both back to
            // the callbacks below.
            documentAdapter.updateDocuments(booking, documents)
            passengerAdapter.updateBooking(booking)
        }
    }

    /**
     * Forwards to the handler that opens the document in a new view, passing the booking it
     * belongs to.
     */
    override fun onItemOpenedInNew(booking: BookingResponse.Booking, document: DocumentViewModel) {
        openInNewDocumentHandler(booking, document)
    }

    /**
     * Forwards to the download handler with the same booking and document the row reported.
     */
    override fun download(booking: BookingResponse.Booking, document: DocumentViewModel) {
        downloadDocumentHandler(booking, document)
    }
}
