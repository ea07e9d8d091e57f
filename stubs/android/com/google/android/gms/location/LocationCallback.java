// Stand-in for Play services' LocationCallback (play-services-location), whose artifact needs the Play
// services app that Robolectric lacks; the FusedLocationProviderClient stand-in calls it with each
// location LocationManager reports.
package com.google.android.gms.location;

public class LocationCallback {
  public LocationCallback() {}

  public void onLocationResult(LocationResult result) {}
}
