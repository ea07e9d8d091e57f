// Stand-in for Google Maps' Polyline (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; a line on a GoogleMap stand-in that keeps its options and can be removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {
  private final String id;
  private final List<LatLng> points;
  private final float width;
  private final int color;
  private final boolean geodesic;
  private final Cap startCap;
  private final Cap endCap;
  private final int jointType;
  private Runnable remover;

  /**
   * Not in the real API (polylines come from GoogleMap.addPolyline): {@code remover} takes the line
   * off the map that added it.
   */
  public Polyline(String id, PolylineOptions options, Runnable remover) {
    this.id = id;
    this.points = Collections.unmodifiableList(new ArrayList<LatLng>(options.getPoints()));
    this.width = options.getWidth();
    this.color = options.getColor();
    this.geodesic = options.isGeodesic();
    this.startCap = options.getStartCap();
    this.endCap = options.getEndCap();
    this.jointType = options.getJointType();
    this.remover = remover;
  }

  public String getId() {
    return id;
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

  public void remove() {
    Runnable r = remover;
    remover = null;
    if (r != null) {
      r.run();
    }
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Polyline && ((Polyline) other).id.equals(id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return "Polyline{id=" + id + ", points=" + points.size() + ", color=#"
        + Integer.toHexString(color) + "}";
  }
}
