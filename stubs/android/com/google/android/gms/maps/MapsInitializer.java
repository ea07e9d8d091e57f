// Stand-in for Google Maps' MapsInitializer (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; there is nothing to load here, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
  /** ConnectionResult.SUCCESS. */
  private static final int SUCCESS = 0;

  private static boolean initialized;

  private MapsInitializer() {}

  public static synchronized int initialize(Context context) {
    if (context == null) {
      throw new NullPointerException("Context is null");
    }
    initialized = true;
    return SUCCESS;
  }

  /** Not in the real API: whether initialize() has been called in this process. */
  public static synchronized boolean isInitialized() {
    return initialized;
  }
}
