/*
 * Shows one booking document as a row and sends taps on it to the callback. updateDocument sets
 * the title from the document type, and sets the progress bar, open label, status text and action
 * icon from the status. It also keeps the item and booking for onClick, so a row must be bound
 * before it can be tapped.
 */
package com.zenmero.ui.ticketdetail.binder

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel.Status.*
import com.zenmero.www.zenmero.R

class DocumentViewHolder(
  root: View,
  private val callback: DocumentsAdapterCallback
) : RecyclerView.ViewHolder(root), View.OnClickListener {

  private var item: DocumentViewModel? = null
  private var booking: BookingResponse.Booking? = null
  private val resources: Resources = root.resources
  private val ticketType: TextView = ViewCompat.requireViewById(root, R.id.ticket_type)
  private val actionView: ImageView = ViewCompat.requireViewById(root, R.id.action)
  private val fileName: TextView = ViewCompat.requireViewById(root, R.id.file_name)
  private val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progress_bar)
  private val openView: TextView = ViewCompat.requireViewById(root, R.id.open_action)

  init {
    root.setOnClickListener(this)
  }

  override fun onClick(view: View) {
    // The choice depends only on localUri, not on status: a row with a local file opens, and any
    // other row asks for a download.
    if (item!!.localUri != null) {
      callback.onItemOpenedInNew(booking!!, item!!)
    } else {
      callback.download(booking!!, item!!)
    }
  }

  fun updateDocument(booking: BookingResponse.Booking, document: DocumentViewModel) {
    item = document
    this.booking = booking
    // Known types map to string resources. Any other type string is shown unchanged.
    ticketType.text = when (document.document.type) {
      "Ticket" -> {
        // Tickets are numbered only when the booking holds more than one
        val tickets = booking.documents.filter { it.type == "Ticket" }
        // The number comes from the document's position among the booking's tickets. For example,
        // with three tickets, the second gives index 1 + 1 = 2, shown together with the total of
        // 3. If the document is not found, indexOf returns -1, so the shown number is 0.
        if (tickets.size >= 2) {
          resources.getString(
            R.string.tickets_detail_document_title_ticket_many,
            tickets.indexOf(document.document) + 1,
            tickets.size
          )
        } else {
          resources.getString(
            R.string.tickets_detail_document_title_ticket
          )
        }
      }
      "Invoice" -> resources.getString(
        R.string.tickets_detail_document_title_invoice
      )
      "Instructions" -> resources.getString(
        R.string.tickets_detail_document_title_instructions
      )
      "Itinerary" -> resources.getString(
        R.string.tickets_detail_document_title_itinerary
      )
      else -> document.document.type
    }
    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the row does not shift as
    // the status changes.
    progressBar.visibility = if (document.status == DocumentViewModel.Status.RUNNING)
      View.VISIBLE else View.INVISIBLE
    // The open label needs both a finished download and a local file. COMPLETE without a localUri
    // still hides it.
    openView.visibility = if (document.status == DocumentViewModel.Status.COMPLETE &&
      document.localUri != null) View.VISIBLE else View.INVISIBLE
    // The when covers all six statuses with no else branch, so adding a status to the enum breaks
    // compilation until it gets a string here.
    fileName.text = resources.getString(when(document.status) {
        NOT_STARTED -> R.string.tickets_detail_document_not_started
        PENDING -> R.string.tickets_detail_document_pending
        RUNNING -> R.string.tickets_detail_document_running
        PAUSED -> R.string.tickets_detail_document_paused
        COMPLETE -> R.string.tickets_detail_document_complete
        DocumentViewModel.Status.FAILED -> R.string.tickets_detail_document_failed
    })
    // Resource 0 clears the icon for COMPLETE and RUNNING, where the open label or the progress
    // bar show the state instead.
    actionView.setImageResource(when(document.status) {
      PENDING -> R.drawable.ic_download_pending
      PAUSED -> R.drawable.ic_download_pending
      COMPLETE -> 0
      DocumentViewModel.Status.FAILED -> R.drawable.ic_download_failed
      NOT_STARTED -> R.drawable.ic_download_start
      RUNNING -> 0
    })
  }
}
