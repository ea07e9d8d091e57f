package com.zenmero.store.booking;

import com.zenmero.api.ticket.BookingResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * updateBookings suspends, as its Continuation parameter shows; the other methods return directly.
 */
public interface BookingStore {
  /** Replaces the stored bookings with {@code items}, as they were at {@code updateTime}. */
  Object updateBookings(String updateTime, List<BookingResponse.Booking> items, Continuation<? super Unit> continuation);

  /**
   * Yields the stored bookings as lists.
   */
  ReceiveChannel<List<BookingResponse.Booking>> getList();

  void clearBookings();

  /** The time of the last update, or null if the store was never updated. */
  String lastUpdated();
}
