/*
 * Makes a new SharedPreferenceUserStore on each get. DaggerUserStoreComponent wraps this factory
 * in DoubleCheck, so only one store is built there.
 */
package com.zenmero.www.zenmero.store.user;

import android.content.SharedPreferences;

import com.zenmero.currencies.ResourceCurrencies;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPreferenceUserStore_Factory implements Factory {
  private final Provider sharedPreferenceProvider;

  private final Provider currenciesProvider;

  // The order is preferences, then currencies. Both are raw Provider, so a swap compiles but fails
  // at the casts in get.
  public SharedPreferenceUserStore_Factory(Provider sharedPreferenceProvider,
      Provider currenciesProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.currenciesProvider = currenciesProvider;
  }

  @Override
  public Object get() {
    return new SharedPreferenceUserStore((SharedPreferences) sharedPreferenceProvider.get(),
        (ResourceCurrencies) currenciesProvider.get());
  }
}
