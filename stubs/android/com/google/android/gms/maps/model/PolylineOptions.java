// Stand-in for Google Maps' PolylineOptions (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; a builder that keeps the points and style the app sets.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<LatLng>();
  private float width = 10f;
  private int color = 0xff000000;
  private boolean geodesic;
  private Cap startCap = new Cap(Cap.TYPE_BUTT);
  private Cap endCap = new Cap(Cap.TYPE_BUTT);
  private int jointType = JointType.DEFAULT;

  public PolylineOptions() {}

  public PolylineOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) {
      this.points.add(point);
    }
    return this;
  }

  public PolylineOptions width(float width) {
    this.width = width;
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  public PolylineOptions geodesic(boolean geodesic) {
    this.geodesic = geodesic;
    return this;
  }

  public PolylineOptions startCap(Cap startCap) {
    if (startCap == null) {
      throw new NullPointerException("startCap must not be null");
    }
    this.startCap = startCap;
    return this;
  }

  public PolylineOptions endCap(Cap endCap) {
    if (endCap == null) {
      throw new NullPointerException("endCap must not be null");
    }
    this.endCap = endCap;
    return this;
  }

  public PolylineOptions jointType(int jointType) {
    this.jointType = jointType;
    return this;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public float getWidth() {
    return width;
  }

  public int getColor() {
    return color;
  }

  public boolean isGeodesic() {
    return geodesic;
  }

  public Cap getStartCap() {
    return startCap;
  }

  public Cap getEndCap() {
    return endCap;
  }

  public int getJointType() {
    return jointType;
  }
}
