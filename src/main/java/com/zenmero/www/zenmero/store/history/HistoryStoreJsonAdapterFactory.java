package com.zenmero.www.zenmero.store.history;

import com.squareup.moshi.JsonAdapter$Factory;

public abstract class HistoryStoreJsonAdapterFactory implements JsonAdapter$Factory {
  // Read by callers to force class initialization.
  public static final int $r8$clinit;

  static {
    $r8$clinit = 0;
  }
}
