/*
 * Dagger factory for the API HttpUrl. Each get() call takes a URL from the stored provider and
 * runs it through ZenmeroApiModule.provideApiUrl$app_release. It returns the result only if that
 * result is non-null.
 */
package com.zenmero.www.zenmero.api;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class ZenmeroApiModule_ProvideApiUrl$app_releaseFactory
    implements Factory<HttpUrl> {
  private final Provider<HttpUrl> urlProvider;

  public ZenmeroApiModule_ProvideApiUrl$app_releaseFactory(Provider<HttpUrl> urlProvider) {
    this.urlProvider = urlProvider;
  }

  @Override
  public HttpUrl get() {
    HttpUrl url = ZenmeroApiModule.provideApiUrl$app_release(urlProvider.get());
    // A null result fails here with a NullPointerException instead of reaching the code that
    // depends on it.
    Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
    return url;
  }
}
