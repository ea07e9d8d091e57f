/*
 * Fills a RecyclerView with the document rows of one booking. updateDocuments stores the booking
 * and its list, and onBindViewHolder passes both to a DocumentViewHolder for each position. Until
 * updateDocuments runs, the item count is zero, so the non-null assertion on booking is never
 * reached.
 */
package com.zenmero.ui.ticketdetail.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel
import com.zenmero.www.zenmero.R

class DocumentAdapter(
  private val inflater: LayoutInflater,
  private val callback: DocumentsAdapterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var booking: BookingResponse.Booking? = null
  private var documents: List<DocumentViewModel> = emptyList()

  /**
   * The cast holds because onCreateViewHolder creates nothing but DocumentViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as DocumentViewHolder).updateDocument(booking!!, documents[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(R.layout.ticket_document_view, parent, false)
    return DocumentViewHolder(view, callback)
  }

  override fun getItemCount(): Int {
    return documents.size
  }

  fun updateDocuments(booking: BookingResponse.Booking, documents: List<DocumentViewModel>) {
    this.booking = booking
    this.documents = documents
    // No diff is computed, so every visible row is rebound.
    notifyDataSetChanged()
  }
}
