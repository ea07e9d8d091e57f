/*
 * Builds the city-ID dependency graph. The builder collects a base URL and an OkHttpClient,
 * build() requires both, and initialize() wraps them in providers and wires the service factory.
 * cityIdService() passes the stored values straight to CityIdModule.cityIdService, so each call
 * builds a new service.
 */
package com.zenmero.www.zenmero.api.cityid;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DaggerCityIdComponent implements CityIdComponent {
  private Provider<HttpUrl> baseUrlProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<CityIdService> cityIdServiceProvider;

  private DaggerCityIdComponent(DaggerCityIdComponent.Builder builder) {

    initialize(builder);
  }

  public static CityIdComponent.Builder builder() {
    return new DaggerCityIdComponent.Builder();
  }

  private void initialize(final DaggerCityIdComponent.Builder builder) {

    // InstanceFactory.create yields a provider that returns this same instance on every get();
    // build() has already ensured neither value is null.
    this.baseUrlProvider = InstanceFactory.create(builder.baseUrl);
    this.clientProvider = InstanceFactory.create(builder.client);
    this.cityIdServiceProvider =
        CityIdModule_CityIdServiceFactory.create(baseUrlProvider, clientProvider);
  }

  @Override
  public CityIdService cityIdService() {
    return CityIdModule.cityIdService(baseUrlProvider.get(), clientProvider.get());
  }

  private static final class Builder implements CityIdComponent.Builder {
    private HttpUrl baseUrl;

    private OkHttpClient client;

    @Override
    public CityIdComponent build() {
      // Example: if build() is called after setting only baseUrl, this check passes and the next
      // one throws IllegalStateException naming okhttp3.OkHttpClient.
      if (baseUrl == null) {
        throw new IllegalStateException(HttpUrl.class.getCanonicalName() + " must be set");
      }
      if (client == null) {
        throw new IllegalStateException(OkHttpClient.class.getCanonicalName() + " must be set");
      }
      return new DaggerCityIdComponent(this);
    }

    @Override
    public DaggerCityIdComponent.Builder baseUrl(HttpUrl baseUrl) {
      // Null is rejected here with a NullPointerException, so build() only ever sees unset fields,
      // never explicit nulls.
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public DaggerCityIdComponent.Builder client(OkHttpClient client) {
      this.client = Preconditions.checkNotNull(client);
      return this;
    }
  }
}
