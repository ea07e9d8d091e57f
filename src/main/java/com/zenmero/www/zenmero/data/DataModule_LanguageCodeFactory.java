/*
 * Supplies a language code string that may be null, derived from a LocaleProvider by an instance
 * method of a DataModule object.
 */
package com.zenmero.www.zenmero.data;

import androidx.annotation.Nullable;

import com.zenmero.www.zenmero.data.util.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_LanguageCodeFactory implements Factory<String> {
  /**
   * Held because languageCode is called on a module instance rather than as a static method.
   */
  private final DataModule module;

  private final Provider<LocaleProvider> localeProvider;

  public DataModule_LanguageCodeFactory(DataModule module,
      Provider<LocaleProvider> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  @Nullable
  public String get() {
    // No null check: get is marked Nullable and passes a null code straight through.
    return module.languageCode(localeProvider.get());
  }

  public static Factory<String> create(DataModule module,
      Provider<LocaleProvider> localeProvider) {
    return new DataModule_LanguageCodeFactory(module, localeProvider);
  }

  public static String proxyLanguageCode(DataModule instance, LocaleProvider localeProvider) {
    return instance.languageCode(localeProvider);
  }
}
