// Stand-in for Google Maps' RoundCap (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; a semicircular polyline end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
  public RoundCap() {}
}
