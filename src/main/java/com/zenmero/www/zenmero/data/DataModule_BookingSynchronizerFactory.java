/*
 * Lets Dagger build a BookingSynchronizer by delegating to DataModule.bookingSynchronizer. get()
 * resolves the store provider before the service provider, so any construction they trigger
 * happens in that order, and then passes both to the module. A null result becomes a
 * NullPointerException. create() builds the factory from the two providers;
 * proxyBookingSynchronizer takes ready instances and skips the null check.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.api.booking.BookingService;
import com.zenmero.store.booking.BookingStore;
import com.zenmero.sync.BookingSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_BookingSynchronizerFactory implements Factory<BookingSynchronizer> {
  private final Provider<BookingStore> storeProvider;

  private final Provider<BookingService> serviceProvider;

  public DataModule_BookingSynchronizerFactory(Provider<BookingStore> storeProvider,
      Provider<BookingService> serviceProvider) {
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookingSynchronizer get() {
    // Resolving both providers here means building a synchronizer also builds, or fetches, the
    // booking store and service.
    return Preconditions.checkNotNull(DataModule.bookingSynchronizer(storeProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingSynchronizer> create(Provider<BookingStore> storeProvider,
      Provider<BookingService> serviceProvider) {
    return new DataModule_BookingSynchronizerFactory(storeProvider, serviceProvider);
  }

  public static BookingSynchronizer proxyBookingSynchronizer(BookingStore store,
      BookingService service) {
    return DataModule.bookingSynchronizer(store, service);
  }
}
