/*
 * Dagger factory for the base HttpUrl. Each get() call hands the shared-preferences config store
 * from the stored provider to ZenmeroApiModule.provideBaseUrl$app_release. It then returns the URL
 * that method derives.
 */
package com.zenmero.www.zenmero.api;

import com.zenmero.store.config.SharedPreferencesConfigStore;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class ZenmeroApiModule_ProvideBaseUrl$app_releaseFactory
    implements Factory<HttpUrl> {
  private final Provider<SharedPreferencesConfigStore> configStoreProvider;

  public ZenmeroApiModule_ProvideBaseUrl$app_releaseFactory(
      Provider<SharedPreferencesConfigStore> configStoreProvider) {
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public HttpUrl get() {
    HttpUrl url = ZenmeroApiModule.provideBaseUrl$app_release(configStoreProvider.get());
    // A null URL throws a NullPointerException carrying this message, so no dependent ever
    // receives null.
    Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
    return url;
  }
}
