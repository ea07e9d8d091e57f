// Stand-in for Google Maps' Marker (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; a marker on a GoogleMap stand-in (nothing is drawn, so it keeps no state).
package com.google.android.gms.maps.model;

public final class Marker {
  /** Not in the real API: markers come from GoogleMap.addMarker. */
  public Marker(MarkerOptions options) {
    if (options.getPosition() == null) {
      throw new IllegalArgumentException("MarkerOptions needs a position");
    }
  }

  public void setVisible(boolean visible) {}
}
