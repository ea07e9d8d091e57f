/*
 * Yields a HistoryTransformer built on a HistoryStore. get fetches the store from its provider on
 * every call, so any sharing of stores comes from that provider and not from this class, which
 * keeps no result.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.history.transformer.HistoryTransformer;
import com.zenmero.www.zenmero.store.history.HistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_HistoryTransformerFactory implements Factory<HistoryTransformer> {
  private final Provider<HistoryStore> historyStoreProvider;

  public DataModule_HistoryTransformerFactory(Provider<HistoryStore> historyStoreProvider) {
    this.historyStoreProvider = historyStoreProvider;
  }

  @Override
  public HistoryTransformer get() {
    // A null transformer from DataModule.historyTransformer throws NullPointerException here
    // instead of reaching callers.
    return Preconditions.checkNotNull(DataModule.historyTransformer(historyStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryTransformer> create(
      Provider<HistoryStore> historyStoreProvider) {
    return new DataModule_HistoryTransformerFactory(historyStoreProvider);
  }

  public static HistoryTransformer proxyHistoryTransformer(HistoryStore historyStore) {
    return DataModule.historyTransformer(historyStore);
  }
}
