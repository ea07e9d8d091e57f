/*
 * Assembles the booking dependencies. The Builder collects a base URL and an HTTP client, and
 * build() rejects either one if it is missing. The component then wraps each value in a
 * fixed-value provider. bookingService() passes the two stored values to
 * BookingModule.bookingService and calls that module method again on every call.
 */
package com.zenmero.api.booking;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DaggerBookingComponent implements BookingComponent {
  private Provider<HttpUrl> baseUrlProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<BookingService> bookingServiceProvider;

  private DaggerBookingComponent(Builder builder) {
    initialize(builder);
  }

  public static BookingComponent.Builder builder() {
    return new DaggerBookingComponent.Builder();
  }

  /**
   * The order matters because the service factory is created from the two instance providers, so
   * they must be assigned first.
   */
  private void initialize(final DaggerBookingComponent.Builder builder) {
    this.baseUrlProvider = InstanceFactory.create(builder.baseUrl);
    this.clientProvider = InstanceFactory.create(builder.client);
    this.bookingServiceProvider = BookingModule_BookingServiceFactory.create(baseUrlProvider, clientProvider);
  }

  @Override
  public BookingService bookingService() {
    return BookingModule.bookingService(baseUrlProvider.get(), clientProvider.get());
  }

  private static final class Builder implements BookingComponent.Builder {
    private HttpUrl baseUrl;

    private OkHttpClient client;

    @Override
    public BookingComponent build() {
      // Both values are required, and an unset one fails here with its type's canonical name, for
      // example "okhttp3.HttpUrl must be set".
      if (baseUrl == null) {
        throw new IllegalStateException(HttpUrl.class.getCanonicalName() + " must be set");
      }
      if (client == null) {
        throw new IllegalStateException(OkHttpClient.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookingComponent(this);
    }

    @Override
    public Builder baseUrl(HttpUrl url) {
      // The setter rejects null, so build() sees a null field only when the setter was never
      // called.
      this.baseUrl = Preconditions.checkNotNull(url);
      return this;
    }

    @Override
    public Builder client(OkHttpClient httpClient) {
      this.client = Preconditions.checkNotNull(httpClient);
      return this;
    }
  }
}
