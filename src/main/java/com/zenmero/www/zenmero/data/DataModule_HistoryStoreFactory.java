/*
 * Produces a HistoryStore backed by SharedPreferences: get asks the preferences provider for an
 * instance, hands it to DataModule.historyStore, and fails with NullPointerException if the store
 * comes back null.
 */
package com.zenmero.www.zenmero.data;

import android.content.SharedPreferences;

import com.zenmero.www.zenmero.store.history.HistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_HistoryStoreFactory implements Factory<HistoryStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_HistoryStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HistoryStore get() {
    return Preconditions.checkNotNull(DataModule.historyStore(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryStore> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_HistoryStoreFactory(preferencesProvider);
  }

  /**
   * Direct path for callers that already hold SharedPreferences; the result is returned as is,
   * without the null check that get applies.
   */
  public static HistoryStore proxyHistoryStore(SharedPreferences preferences) {
    return DataModule.historyStore(preferences);
  }
}
