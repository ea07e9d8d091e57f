/*
 * Adapts SearchModule.serviceService to Dagger's Provider interface. It holds providers for the
 * base URL and the client and resolves both on every get(). A null result from the module becomes
 * a NullPointerException with a fixed message. create() is how DaggerSearchComponent builds it,
 * while proxyServiceService calls the module with plain values and skips the null check.
 */
package com.zenmero.www.zenmero.api.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class SearchModule_ServiceServiceFactory implements Factory<SearchService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SearchModule_ServiceServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SearchService get() {
    return Preconditions.checkNotNull(SearchModule.serviceService(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new SearchModule_ServiceServiceFactory(baseUrlProvider, clientProvider);
  }

  public static SearchService proxyServiceService(HttpUrl baseUrl, OkHttpClient client) {
    return SearchModule.serviceService(baseUrl, client);
  }
}
