/*
 * Adapts DataModule.bookingStore to Dagger's Provider interface using a single Context provider.
 * Each get() resolves the context, builds the store through the module, and throws
 * NullPointerException on a null result. proxyBookingStore calls the module with a ready Context
 * and skips that check.
 */
package com.zenmero.www.zenmero.data;

import android.content.Context;

import com.zenmero.store.booking.BookingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_BookingStoreFactory implements Factory<BookingStore> {
  private final Provider<Context> contextProvider;

  public DataModule_BookingStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BookingStore get() {
    // Every call runs the module's component builder again for "bookings.db", so repeated get()
    // calls each produce their own store.
    return Preconditions.checkNotNull(DataModule.bookingStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingStore> create(Provider<Context> contextProvider) {
    return new DataModule_BookingStoreFactory(contextProvider);
  }

  public static BookingStore proxyBookingStore(Context context) {
    return DataModule.bookingStore(context);
  }
}
