/*
 * Returns a Moshi from the static DataModule.providesMoshi on each get and rejects null with
 * NullPointerException; the factory holds no state, so create hands every caller the single
 * INSTANCE.
 */
package com.zenmero.www.zenmero.data;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesMoshiFactory implements Factory<Moshi> {
  private static final DataModule_ProvidesMoshiFactory INSTANCE = new DataModule_ProvidesMoshiFactory();

  @Override
  public Moshi get() {
    return Preconditions.checkNotNull(DataModule.providesMoshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create() {
    return INSTANCE;
  }

  public static Moshi proxyProvidesMoshi() {
    return DataModule.providesMoshi();
  }
}
