/*
 * Opens a downloaded document in another app by firing a view intent for its local URI as a PDF.
 */
package com.zenmero.www.zenmero.ui.tickets.detail.handler

import android.content.Context
import android.content.Intent
import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.ui.ticketdetail.binder.handler.DocumentHandler
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel

class OpenInNewDocumentHandler(private val context: Context) : DocumentHandler {

    override operator fun invoke(booking: Booking, document: DocumentViewModel) {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(document.localUri, "application/pdf")
            // Lets the receiving app read the URI. Plain assignment replaces any other intent
            // flags.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.also { context.startActivity(it) }
    }
}
