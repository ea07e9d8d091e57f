/*
 * Keeps the four builder inputs and creates booking stores from them. bookingStore() builds a new
 * FileSystemBookingStore on each call, so a caller that needs one shared store must keep that
 * instance itself. Separate instances all use the same filename.
 */
package com.zenmero.store.booking;

import android.content.Context;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerBookingStoreComponent implements BookingStoreComponent {
  private final CoroutineDispatcher dispatcher;

  private final Context context;

  private final String filename;

  private final Moshi moshi;

  DaggerBookingStoreComponent(Context context, CoroutineDispatcher dispatcher, String filename,
      Moshi moshi, DaggerBookingStoreComponent$1 unused) {
    this.dispatcher = dispatcher;
    this.context = context;
    this.filename = filename;
    this.moshi = moshi;
  }

  public static BookingStoreComponent$Builder builder() {
    return new DaggerBookingStoreComponent$Builder(null);
  }

  public BookingStore bookingStore() {
    return new FileSystemBookingStore(dispatcher, context, filename, moshi);
  }
}
