/*
 * Supplies a UserStore for injection by taking a Context and SharedPreferences from their
 * providers on every get() call and passing both to DataModule.userStore. create wraps the two
 * providers in a new factory, and the static proxy calls the module method with values the caller
 * already holds.
 */
package com.zenmero.www.zenmero.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_UserStoreFactory implements Factory<UserStore> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_UserStoreFactory(
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserStore get() {
    // A null UserStore from the module method becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        DataModule.userStore(contextProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStore> create(
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_UserStoreFactory(contextProvider, preferencesProvider);
  }

  /** Proxies {@link DataModule#userStore(Context, SharedPreferences)}. */
  public static UserStore proxyUserStore(Context context, SharedPreferences preferences) {
    return DataModule.userStore(context, preferences);
  }
}
