// Stand-in for Google Maps' PolylineOptions (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; a builder that keeps the points (nothing is drawn, so the
// style the app sets is not kept).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<LatLng>();

  public PolylineOptions() {}

  public PolylineOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) {
      this.points.add(point);
    }
    return this;
  }

  public PolylineOptions width(float width) {
    return this;
  }

  public PolylineOptions color(int color) {
    return this;
  }

  public PolylineOptions geodesic(boolean geodesic) {
    return this;
  }

  public PolylineOptions startCap(Cap startCap) {
    return this;
  }

  public PolylineOptions endCap(Cap endCap) {
    return this;
  }

  public PolylineOptions jointType(int jointType) {
    return this;
  }

  public List<LatLng> getPoints() {
    return points;
  }
}
