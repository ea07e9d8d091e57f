/*
 * Supplies a TelephonyManager for injection by taking a Context from its provider and passing it
 * to DataModule.telephonyManager on each get() call; create builds the factory, and the static
 * proxy calls the module method directly.
 */
package com.zenmero.www.zenmero.data;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_TelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Context> contextProvider;

  public DataModule_TelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Marked nullable, so unlike the factories that use Preconditions, a null manager is returned
   * without a check.
   */
  @Override
  @Nullable
  public TelephonyManager get() {
    return DataModule.telephonyManager(contextProvider.get());
  }

  public static Factory<TelephonyManager> create(Provider<Context> contextProvider) {
    return new DataModule_TelephonyManagerFactory(contextProvider);
  }

  /** Proxies {@link DataModule#telephonyManager(Context)}. */
  public static TelephonyManager proxyTelephonyManager(Context context) {
    return DataModule.telephonyManager(context);
  }
}
