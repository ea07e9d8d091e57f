/*
 * Supplies a SearchService built by DataModule.searchService from the base HttpUrl and an
 * OkHttpClient. Both come from providers held as fields and are fetched again on every get, and a
 * null service throws NullPointerException.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.search.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_SearchServiceFactory implements Factory<SearchService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_SearchServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SearchService get() {
    return Preconditions.checkNotNull(DataModule.searchService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_SearchServiceFactory(baseUrlProvider, clientProvider);
  }

  /**
   * Static shortcut that takes the URL and client directly and returns whatever
   * DataModule.searchService gives, null included.
   */
  public static SearchService proxySearchService(HttpUrl baseUrl, OkHttpClient client) {
    return DataModule.searchService(baseUrl, client);
  }
}
