/*
 * Dagger factory for ScheduleService that, on each get(), reads the base URL and client from its
 * providers and hands them to ScheduleModule.scheduleService.
 */
package com.zenmero.www.zenmero.api.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ScheduleModule_ScheduleServiceFactory implements Factory<ScheduleService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ScheduleModule_ScheduleServiceFactory(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ScheduleService get() {
    // Guards the module's non-@Nullable contract: a null result raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        ScheduleModule.scheduleService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleService> create(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    // The providers are stored here, not resolved; their values are read only when get() runs.
    return new ScheduleModule_ScheduleServiceFactory(baseUrlProvider, clientProvider);
  }

  /** Proxies {@link ScheduleModule#scheduleService(HttpUrl, OkHttpClient)}. */
  public static ScheduleService proxyScheduleService(HttpUrl baseUrl, OkHttpClient client) {
    // Direct call with no null check, unlike get().
    return ScheduleModule.scheduleService(baseUrl, client);
  }
}
