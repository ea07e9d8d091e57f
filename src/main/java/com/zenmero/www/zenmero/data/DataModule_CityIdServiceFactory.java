/*
 * Wraps DataModule.cityIdService as a Dagger Factory. get() reads the base URL and client from
 * their providers each time, builds the service through the module, and converts a null result
 * into a NullPointerException. create() constructs the factory from the two providers;
 * proxyCityIdService calls the module with plain values and no null check.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.cityid.CityIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_CityIdServiceFactory implements Factory<CityIdService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_CityIdServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CityIdService get() {
    // No instance is kept, so each get() creates a fresh CityIdComponent and service.
    return Preconditions.checkNotNull(DataModule.cityIdService(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityIdService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_CityIdServiceFactory(baseUrlProvider, clientProvider);
  }

  public static CityIdService proxyCityIdService(HttpUrl baseUrl, OkHttpClient client) {
    return DataModule.cityIdService(baseUrl, client);
  }
}
