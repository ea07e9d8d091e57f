/*
 * Creates a FlightScheduleService from a base URL and an OkHttpClient, each fetched from its own
 * provider at the moment get runs. The factory keeps only the two providers, so every get asks
 * them again and calls DataModule.flightScheduleService anew.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.flightschedule.FlightScheduleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_FlightScheduleServiceFactory implements Factory<FlightScheduleService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_FlightScheduleServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FlightScheduleService get() {
    // Java evaluates arguments left to right, so the base URL is fetched before the client; a null
    // service ends in NullPointerException.
    return Preconditions.checkNotNull(DataModule.flightScheduleService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlightScheduleService> create(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new DataModule_FlightScheduleServiceFactory(baseUrlProvider, clientProvider);
  }

  public static FlightScheduleService proxyFlightScheduleService(HttpUrl baseUrl,
      OkHttpClient client) {
    return DataModule.flightScheduleService(baseUrl, client);
  }
}
