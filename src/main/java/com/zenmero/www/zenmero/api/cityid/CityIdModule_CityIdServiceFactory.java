/*
 * Dagger factory that produces a CityIdService on each get() by reading the current base URL and
 * client from its two providers and passing them to CityIdModule.cityIdService.
 */
package com.zenmero.www.zenmero.api.cityid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class CityIdModule_CityIdServiceFactory implements Factory<CityIdService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public CityIdModule_CityIdServiceFactory(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CityIdService get() {
    // A null result from the module fails here with a NullPointerException carrying this message,
    // instead of being handed to the caller.
    return Preconditions.checkNotNull(
        CityIdModule.cityIdService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityIdService> create(
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new CityIdModule_CityIdServiceFactory(baseUrlProvider, clientProvider);
  }

  /** Proxies {@link CityIdModule#cityIdService(HttpUrl, OkHttpClient)}. */
  public static CityIdService proxyCityIdService(HttpUrl baseUrl, OkHttpClient client) {
    // Unlike get(), this direct call applies no null check to the module's result.
    return CityIdModule.cityIdService(baseUrl, client);
  }
}
