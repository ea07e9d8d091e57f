/*
 * Exposes DataModule.bookingService to Dagger as a Factory. get() resolves the base URL and client
 * providers on every call, builds the service through the module, and rejects a null result with a
 * NullPointerException. create() builds the factory from the two providers; proxyBookingService
 * passes plain values straight to the module and skips the null check.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.api.booking.BookingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_BookingServiceFactory implements Factory<BookingService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_BookingServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public BookingService get() {
    // The client comes from an unqualified OkHttpClient provider, matching the module method's
    // parameter.
    return Preconditions.checkNotNull(DataModule.bookingService(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_BookingServiceFactory(baseUrlProvider, clientProvider);
  }

  public static BookingService proxyBookingService(HttpUrl baseUrl, OkHttpClient client) {
    return DataModule.bookingService(baseUrl, client);
  }
}
