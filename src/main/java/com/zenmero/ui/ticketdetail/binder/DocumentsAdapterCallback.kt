package com.zenmero.ui.ticketdetail.binder

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel

/** What a tap on a document of a booking does: open the downloaded file, or download it. */
interface DocumentsAdapterCallback {
  fun onItemOpenedInNew(booking: BookingResponse.Booking, document: DocumentViewModel)

  fun download(booking: BookingResponse.Booking, document: DocumentViewModel)
}
