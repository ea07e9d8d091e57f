/*
 * Pairs a booking document with a local Uri, which may be null, and a status that defaults to
 * COMPLETE.
 */
package com.zenmero.ui.ticketdetail.presenter

import android.net.Uri
import com.zenmero.api.ticket.BookingResponse

/** Convenience UI model for representing a document. */
data class DocumentViewModel(
  val document: BookingResponse.Document,
  val localUri: Uri?,
  val status: Status = Status.COMPLETE
) {
  /**
   * Six states; only COMPLETE is applied when no status is passed.
   */
  enum class Status {
    COMPLETE, FAILED, PAUSED, RUNNING, PENDING, NOT_STARTED
  }
}
