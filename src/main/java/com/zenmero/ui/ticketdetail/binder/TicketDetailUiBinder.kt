package com.zenmero.ui.ticketdetail.binder

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.api.ticket.BookingResponse
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.ticketdetail.binder.handler.DocumentHandler
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel
import com.zenmero.ui.ticketdetail.presenter.TicketDetailPresenter.Model
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.tickets.detail.handler.ContactUsBookingHandler
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Shows one journey of a booking: its timeline, the ticket's pickup or provider, its documents and
 * passengers. Taps on documents go to the [DocumentHandler]s, which open or download them.
 */
class TicketDetailUiBinder(
  root: View,
  private val events: SendChannel<Any>,
  private val openInNewDocumentHandler: DocumentHandler,
  private val downloadDocumentHandler: DocumentHandler,
  private val contactUsBookingHandler: ContactUsBookingHandler,
  private val onAlternativePlaces: (bookingIndex: Int) -> Unit,
  private val onBack: () -> Unit
) : UiBinder<Model>, View.OnClickListener, DocumentsAdapterCallback {

  private val resources: Resources = root.resources
  private val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
  private val contentSwitcher: ViewAnimator = ViewCompat.requireViewById(root, R.id.content_switcher)
  private val summary: TextView = ViewCompat.requireViewById(root, R.id.ticket_summary)
  private val timeline: RecyclerView = ViewCompat.requireViewById(root, R.id.timeline)
  private val ticketFromProvider: TextView = ViewCompat.requireViewById(root, R.id.ticket_from_provider)
  private val stationPickup: TextView = ViewCompat.requireViewById(root, R.id.station_pickup)
  private val alternativePlaces: Button = ViewCompat.requireViewById(root, R.id.alternative_places)
  private val documents: RecyclerView = ViewCompat.requireViewById(root, R.id.documents)
  private val passengers: RecyclerView = ViewCompat.requireViewById(root, R.id.passengers)
  private val contactUs: Button = ViewCompat.requireViewById(root, R.id.contact_us)

  private val inflater = LayoutInflater.from(root.context)
  private val timelineAdapter = TimelineAdapter(inflater)
  private val documentAdapter = DocumentAdapter(inflater, this)
  private val passengerAdapter = PassengerAdapter(inflater)

  private var model: Model? = null

  init {
    timeline.layoutManager = LinearLayoutManager(root.context)
    timeline.isNestedScrollingEnabled = false
    timeline.adapter = timelineAdapter
    documents.layoutManager = LinearLayoutManager(root.context)
    documents.isNestedScrollingEnabled = false
    documents.adapter = documentAdapter
    passengers.layoutManager = LinearLayoutManager(root.context)
    passengers.isNestedScrollingEnabled = false
    passengers.adapter = passengerAdapter

    toolbar.setNavigationOnClickListener { onBack() }
    alternativePlaces.setOnClickListener(this)
    contactUs.setOnClickListener(this)
  }

  override fun bind(model: Model, oldModel: Model?) {
    this.model = model
    val booking = model.booking
    if (model.exception != null || booking == null) {
      contentSwitcher.displayedChildId = R.id.ticket_error
      return
    }
    contentSwitcher.displayedChildId = R.id.ticket_content

    summary.text = resources.getString(
      R.string.tickets_detail_summary,
      model.departureDate?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(it) }.orEmpty(),
      model.totalDuration?.let { formatExactDuration(summary.context, it) }.orEmpty()
    )
    timelineAdapter.updateItems(model.timeline)

    val provider = model.ticketFromProvider
    ticketFromProvider.visibility = if (provider == null) View.GONE else View.VISIBLE
    if (provider != null) {
      ticketFromProvider.text = resources.getString(
        R.string.tickets_detail_ticket_from_provider,
        provider.providerName,
        provider.legOrigin,
        provider.legDestination,
        provider.email
      ) + (provider.ticketReference?.let { "\n" + resources.getString(R.string.tickets_detail_ticket_reference, it) } ?: "")
    }

    val pickup = model.ticketStationPickup
    val pickupVisibility = if (pickup == null) View.GONE else View.VISIBLE
    stationPickup.visibility = pickupVisibility
    alternativePlaces.visibility =
      if (pickup?.pickupDetails?.nearbyPickupPlaces.isNullOrEmpty()) View.GONE else pickupVisibility
    if (pickup != null) {
      stationPickup.text = resources.getString(
        R.string.tickets_detail_station_pickup,
        pickup.pickupDetails.departingPlace.name
      )
    }

    documentAdapter.updateDocuments(booking, model.documents)
    passengerAdapter.updateBooking(booking)
  }

  override fun onClick(view: View) {
    val model = model ?: return
    when (view) {
      alternativePlaces -> model.bookingIndex?.let(onAlternativePlaces)
      contactUs -> model.booking?.let { contactUsBookingHandler(it) }
    }
  }

  override fun onItemOpenedInNew(booking: BookingResponse.Booking, document: DocumentViewModel) {
    openInNewDocumentHandler(booking, document)
  }

  override fun download(booking: BookingResponse.Booking, document: DocumentViewModel) {
    downloadDocumentHandler(booking, document)
  }
}
