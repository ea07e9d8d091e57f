// Stand-in for Play services' LocationServices (play-services-location), whose artifact needs the Play
// services app that Robolectric lacks; hands out the LocationManager-backed client stand-ins.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
  private LocationServices() {}

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }

  public static SettingsClient getSettingsClient(Context context) {
    return new SettingsClient(context);
  }
}
