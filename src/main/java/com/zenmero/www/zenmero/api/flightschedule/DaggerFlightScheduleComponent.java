/*
 * Builds the flight-schedule dependency graph from a base URL and an OkHttpClient set on its
 * builder. build() refuses to proceed unless both are present, and initialize() then wraps them in
 * instance providers and wires the service factory. scheduleService() calls
 * FlightScheduleModule.flightScheduleService with the stored values, so the module is invoked anew
 * on each call.
 */
package com.zenmero.www.zenmero.api.flightschedule;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DaggerFlightScheduleComponent implements FlightScheduleComponent {
  private Provider<HttpUrl> baseUrlProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<FlightScheduleService> flightScheduleServiceProvider;

  private DaggerFlightScheduleComponent(DaggerFlightScheduleComponent.Builder builder) {

    initialize(builder);
  }

  /**
   * The Builder class is private, so callers reach it only through this method and the
   * FlightScheduleComponent.Builder interface.
   */
  public static FlightScheduleComponent.Builder builder() {
    return new DaggerFlightScheduleComponent.Builder();
  }

  private void initialize(final DaggerFlightScheduleComponent.Builder builder) {

    this.baseUrlProvider = InstanceFactory.create(builder.baseUrl);
    this.clientProvider = InstanceFactory.create(builder.client);
    this.flightScheduleServiceProvider =
        FlightScheduleModule_FlightScheduleServiceFactory.create(baseUrlProvider, clientProvider);
  }

  @Override
  public FlightScheduleService scheduleService() {
    return FlightScheduleModule.flightScheduleService(baseUrlProvider.get(), clientProvider.get());
  }

  private static final class Builder implements FlightScheduleComponent.Builder {
    private HttpUrl baseUrl;

    private OkHttpClient client;

    @Override
    public FlightScheduleComponent build() {
      // Both fields are checked in order, so when neither is set the error names okhttp3.HttpUrl
      // first.
      if (baseUrl == null) {
        throw new IllegalStateException(HttpUrl.class.getCanonicalName() + " must be set");
      }
      if (client == null) {
        throw new IllegalStateException(OkHttpClient.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlightScheduleComponent(this);
    }

    @Override
    public DaggerFlightScheduleComponent.Builder baseUrl(HttpUrl baseUrl) {
      // Rejects null immediately with a NullPointerException; returning this lets baseUrl(...) and
      // client(...) be chained before build().
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public DaggerFlightScheduleComponent.Builder client(OkHttpClient client) {
      this.client = Preconditions.checkNotNull(client);
      return this;
    }
  }
}
