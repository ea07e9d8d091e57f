/*
 * Creates a ScheduleService from the base HttpUrl and an OkHttpClient, each fetched from its
 * provider on every get and passed to DataModule.scheduleService; a null result is turned into
 * NullPointerException.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.schedule.ScheduleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_ScheduleServiceFactory implements Factory<ScheduleService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_ScheduleServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ScheduleService get() {
    return Preconditions.checkNotNull(DataModule.scheduleService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_ScheduleServiceFactory(baseUrlProvider, clientProvider);
  }

  /**
   * Lets callers that already hold the URL and client reach DataModule.scheduleService directly;
   * the result is not null checked.
   */
  public static ScheduleService proxyScheduleService(HttpUrl baseUrl, OkHttpClient client) {
    return DataModule.scheduleService(baseUrl, client);
  }
}
