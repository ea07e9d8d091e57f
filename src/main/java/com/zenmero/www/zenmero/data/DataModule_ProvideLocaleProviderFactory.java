/*
 * Exposes a LocaleProvider by taking a LocaleProvider.Default from its provider and passing it
 * through DataModule.provideLocaleProvider, so callers that depend on the LocaleProvider type
 * receive whatever that method returns for the default implementation.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.data.util.LocaleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLocaleProviderFactory implements Factory<LocaleProvider> {
  private final Provider<LocaleProvider.Default> localeProvider;

  public DataModule_ProvideLocaleProviderFactory(
      Provider<LocaleProvider.Default> localeProvider) {
    this.localeProvider = localeProvider;
  }

  @Override
  public LocaleProvider get() {
    // Throws NullPointerException with the fixed message if the module method returns null.
    return Preconditions.checkNotNull(DataModule.provideLocaleProvider(localeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleProvider> create(
      Provider<LocaleProvider.Default> localeProvider) {
    return new DataModule_ProvideLocaleProviderFactory(localeProvider);
  }

  public static LocaleProvider proxyProvideLocaleProvider(LocaleProvider.Default localeProvider) {
    return DataModule.provideLocaleProvider(localeProvider);
  }
}
