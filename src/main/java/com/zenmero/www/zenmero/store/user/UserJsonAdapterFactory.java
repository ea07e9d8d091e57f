package com.zenmero.www.zenmero.store.user;

import com.squareup.moshi.JsonAdapter;

/**
 * Leaves create() abstract, so only a concrete subclass can serve adapters.
 */
public abstract class UserJsonAdapterFactory implements JsonAdapter.Factory {
  // Read by callers to force class initialization.
  public static final int $r8$clinit;

  static {
    $r8$clinit = 0;
  }
}
