/*
 * Builds Currencies from an Android Context: get pulls a Context from the injected provider,
 * passes it to DataModule.currencies, and throws NullPointerException with a fixed message if that
 * returns null.
 */
package com.zenmero.www.zenmero.data;

import android.content.Context;

import com.zenmero.currencies.Currencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_CurrenciesFactory implements Factory<Currencies> {
  private final Provider<Context> contextProvider;

  public DataModule_CurrenciesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Currencies get() {
    return Preconditions.checkNotNull(DataModule.currencies(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Currencies> create(Provider<Context> contextProvider) {
    return new DataModule_CurrenciesFactory(contextProvider);
  }

  /**
   * Calls DataModule.currencies directly with a Context the caller supplies and, unlike get, skips
   * the null check.
   */
  public static Currencies proxyCurrencies(Context context) {
    return DataModule.currencies(context);
  }
}
