/*
 * Creates LocaleProvider.Default instances for injection, passing the TelephonyManager the
 * provider returns, which Default accepts as null, into the constructor on each get() call. create
 * builds the factory, and newDefault constructs a Default directly from a given manager.
 */
package com.zenmero.www.zenmero.data.util;

import android.telephony.TelephonyManager;

import com.zenmero.www.zenmero.data.util.LocaleProvider.Default;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleProvider_Default_Factory implements Factory<Default> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public LocaleProvider_Default_Factory(Provider<TelephonyManager> telephonyManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public Default get() {
    return new Default(telephonyManagerProvider.get());
  }

  public static Factory<Default> create(Provider<TelephonyManager> telephonyManagerProvider) {
    return new LocaleProvider_Default_Factory(telephonyManagerProvider);
  }

  /** Proxies {@link Default#Default(TelephonyManager)}. */
  public static Default newDefault(TelephonyManager telephonyManager) {
    return new Default(telephonyManager);
  }
}
