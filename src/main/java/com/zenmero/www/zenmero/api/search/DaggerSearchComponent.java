/*
 * Builds a SearchService from a base URL and an OkHttpClient supplied through a builder. The
 * builder rejects null arguments as soon as they are set and refuses to build until both values
 * are present. The component then wraps the two values as constant providers. searchService()
 * hands them straight to SearchModule.serviceService.
 */
package com.zenmero.www.zenmero.api.search;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DaggerSearchComponent implements SearchComponent {
  private Provider<HttpUrl> baseUrlProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<SearchService> serviceServiceProvider;

  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.baseUrlProvider = InstanceFactory.create(builder.baseUrl);
    this.clientProvider = InstanceFactory.create(builder.client);
    this.serviceServiceProvider = SearchModule_ServiceServiceFactory.create(baseUrlProvider, clientProvider);
  }

  @Override
  public SearchService searchService() {
    // Nothing is cached here, so each call runs SearchModule.serviceService again with the same
    // URL and client.
    return SearchModule.serviceService(baseUrlProvider.get(), clientProvider.get());
  }

  private static final class Builder implements SearchComponent.Builder {
    private HttpUrl baseUrl;

    private OkHttpClient client;

    @Override
    public SearchComponent build() {
      // Both checks are needed because a setter that was never called leaves its field null. For
      // example, calling only baseUrl(...) and then build() fails with "okhttp3.OkHttpClient must
      // be set".
      if (baseUrl == null) {
        throw new IllegalStateException(HttpUrl.class.getCanonicalName() + " must be set");
      }
      if (client == null) {
        throw new IllegalStateException(OkHttpClient.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    @Override
    public Builder baseUrl(HttpUrl baseUrl) {
      // checkNotNull throws at once on a null argument, so the null checks in build() only catch
      // setters that were never called.
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public Builder client(OkHttpClient client) {
      this.client = Preconditions.checkNotNull(client);
      return this;
    }
  }
}
