/*
 * Wraps DataModule.autocompleteService as a Dagger Factory. Each get() pulls the current base URL
 * and client from their providers, builds the service through the module, and turns a null result
 * into a NullPointerException. create() is the construction entry point; proxyAutocompleteService
 * calls the module directly with concrete values, without providers or the null check.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.autocomplete.AutocompleteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_AutocompleteServiceFactory implements Factory<AutocompleteService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_AutocompleteServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AutocompleteService get() {
    // Both providers are queried on each call, so the result is only as shared as the providers
    // and any scoping around this factory make it.
    return Preconditions.checkNotNull(DataModule.autocompleteService(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutocompleteService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_AutocompleteServiceFactory(baseUrlProvider, clientProvider);
  }

  public static AutocompleteService proxyAutocompleteService(HttpUrl baseUrl, OkHttpClient client) {
    return DataModule.autocompleteService(baseUrl, client);
  }
}
