// Stand-in for Google Maps' MapsInitializer (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; there is nothing to load here, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
  /** ConnectionResult.SUCCESS. */
  private static final int SUCCESS = 0;

  private MapsInitializer() {}

  public static int initialize(Context context) {
    if (context == null) {
      throw new NullPointerException("Context is null");
    }
    // The real call returns an error code instead when Play services is missing or unusable.
    return SUCCESS;
  }
}
