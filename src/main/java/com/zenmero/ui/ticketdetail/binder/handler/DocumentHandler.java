/*
 * Contract for acting on one document view model within the booking it belongs to.
 */
package com.zenmero.ui.ticketdetail.binder.handler;

import com.zenmero.api.ticket.BookingResponse;
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel;

public interface DocumentHandler {
  public void invoke(BookingResponse.Booking booking, DocumentViewModel document);
}
