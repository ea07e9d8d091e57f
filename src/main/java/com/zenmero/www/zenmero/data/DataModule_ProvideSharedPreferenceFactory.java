/*
 * Obtains SharedPreferences for the Application that appProvider supplies, via
 * DataModule.provideSharedPreference, on every get.
 */
package com.zenmero.www.zenmero.data;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  /**
   * Read only inside get, never in the constructor, so building this factory does not yet require
   * an Application.
   */
  private final Provider<Application> appProvider;

  public DataModule_ProvideSharedPreferenceFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(DataModule.provideSharedPreference(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      Provider<Application> appProvider) {
    return new DataModule_ProvideSharedPreferenceFactory(appProvider);
  }

  /**
   * Bypasses the non-null check that get makes.
   */
  public static SharedPreferences proxyProvideSharedPreference(Application app) {
    return DataModule.provideSharedPreference(app);
  }
}
