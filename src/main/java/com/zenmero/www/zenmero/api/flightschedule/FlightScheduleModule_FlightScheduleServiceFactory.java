/*
 * Dagger factory for FlightScheduleService. Each get() reads the base URL and client from its
 * providers and calls FlightScheduleModule.flightScheduleService, so a new result is requested
 * from the module every time.
 */
package com.zenmero.www.zenmero.api.flightschedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class FlightScheduleModule_FlightScheduleServiceFactory
    implements Factory<FlightScheduleService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public FlightScheduleModule_FlightScheduleServiceFactory(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FlightScheduleService get() {
    // A null from the module is turned into a NullPointerException with this message rather than
    // returned.
    return Preconditions.checkNotNull(
        FlightScheduleModule.flightScheduleService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlightScheduleService> create(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    // Static creation entry point used by DaggerFlightScheduleComponent.initialize to wire the two
    // providers.
    return new FlightScheduleModule_FlightScheduleServiceFactory(baseUrlProvider, clientProvider);
  }

  /** Proxies {@link FlightScheduleModule#flightScheduleService(HttpUrl, OkHttpClient)}. */
  public static FlightScheduleService proxyFlightScheduleService(
      HttpUrl baseUrl, OkHttpClient client) {
    // This call bypasses get(), so no null check is applied to its result.
    return FlightScheduleModule.flightScheduleService(baseUrl, client);
  }
}
