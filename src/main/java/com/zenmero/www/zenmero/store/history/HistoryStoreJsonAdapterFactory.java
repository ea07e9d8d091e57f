/*
 * Exposes the Kotshi history adapter factory as INSTANCE under this abstract type, so callers
 * reach the Moshi factory without naming the Kotshi class.
 */
package com.zenmero.www.zenmero.store.history;

import com.squareup.moshi.JsonAdapter;
import com.zenmero.www.zenmero.store.history.model.KotshiHistoryStoreJsonAdapterFactory;

public abstract class HistoryStoreJsonAdapterFactory implements JsonAdapter.Factory {
  public static final HistoryStoreJsonAdapterFactory INSTANCE = KotshiHistoryStoreJsonAdapterFactory.INSTANCE;

  // Read by callers to force class initialization.
  public static final int $r8$clinit;

  static {
    $r8$clinit = 0;
  }
}
