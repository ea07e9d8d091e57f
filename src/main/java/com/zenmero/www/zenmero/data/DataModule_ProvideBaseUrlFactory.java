/*
 * Supplies the HttpUrl from DataModule.provideBaseUrl, checked against null on every get; create
 * always returns the same stateless instance, while proxyProvideBaseUrl calls the module method
 * without that check.
 */
package com.zenmero.www.zenmero.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class DataModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private static final DataModule_ProvideBaseUrlFactory INSTANCE = new DataModule_ProvideBaseUrlFactory();

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(DataModule.provideBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create() {
    return INSTANCE;
  }

  public static HttpUrl proxyProvideBaseUrl() {
    return DataModule.provideBaseUrl();
  }
}
