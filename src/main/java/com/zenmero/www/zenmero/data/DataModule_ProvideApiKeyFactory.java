/*
 * Returns the API key string from the static DataModule.provideApiKey on each get and throws
 * NullPointerException if it is null; create hands out one stateless shared instance.
 */
package com.zenmero.www.zenmero.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideApiKeyFactory implements Factory<String> {
  private static final DataModule_ProvideApiKeyFactory INSTANCE = new DataModule_ProvideApiKeyFactory();

  @Override
  public String get() {
    return Preconditions.checkNotNull(DataModule.provideApiKey(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {
    return INSTANCE;
  }

  public static String proxyProvideApiKey() {
    return DataModule.provideApiKey();
  }
}
