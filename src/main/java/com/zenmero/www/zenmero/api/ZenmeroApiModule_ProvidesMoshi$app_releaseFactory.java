/*
 * Dagger factory for the Moshi instance. Each get() call passes the API component from the stored
 * provider to ZenmeroApiModule.providesMoshi$app_release and returns the result.
 */
package com.zenmero.www.zenmero.api;

import com.zenmero.api.ZenmeroApiComponent;
import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZenmeroApiModule_ProvidesMoshi$app_releaseFactory
    implements Factory<Moshi> {
  private final Provider<ZenmeroApiComponent> apiComponentProvider;

  public ZenmeroApiModule_ProvidesMoshi$app_releaseFactory(
      Provider<ZenmeroApiComponent> apiComponentProvider) {
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public Moshi get() {
    Moshi moshi = ZenmeroApiModule.providesMoshi$app_release(apiComponentProvider.get());
    // Guards against a null Moshi by throwing a NullPointerException here rather than in later
    // consumers.
    Preconditions.checkNotNull(moshi, "Cannot return null from a non-@Nullable @Provides method");
    return moshi;
  }
}
