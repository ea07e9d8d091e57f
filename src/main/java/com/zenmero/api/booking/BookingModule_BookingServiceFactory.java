/*
 * Supplies a BookingService on demand by taking a base URL and an OkHttpClient from its two
 * providers and passing them to BookingModule.bookingService. Each get() call reads both providers
 * and calls the module method again, so whether instances are shared depends on that method and
 * those providers.
 */
package com.zenmero.api.booking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class BookingModule_BookingServiceFactory implements Factory<BookingService> {
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;

  public BookingModule_BookingServiceFactory(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public BookingService get() {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null result.
    return Preconditions.checkNotNull(
        BookingModule.bookingService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingService> create(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new BookingModule_BookingServiceFactory(baseUrlProvider, clientProvider);
  }
}
