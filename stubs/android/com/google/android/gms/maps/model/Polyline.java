// Stand-in for Google Maps' Polyline (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; a line on a GoogleMap stand-in that keeps the points it was drawn with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {
  private final List<LatLng> points;

  /** Not in the real API: polylines come from GoogleMap.addPolyline. */
  public Polyline(PolylineOptions options) {
    this.points = Collections.unmodifiableList(new ArrayList<LatLng>(options.getPoints()));
  }

  public List<LatLng> getPoints() {
    return points;
  }
}
