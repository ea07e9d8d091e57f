// Stand-in for Google Maps' MarkerOptions (play-services-maps), whose artifact needs the Play services
// app that Robolectric lacks; a builder that keeps the marker's position (nothing is drawn, so the
// look the app sets is not kept).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  private LatLng position;

  public MarkerOptions() {}

  public MarkerOptions position(LatLng position) {
    if (position == null) {
      throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    this.position = position;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    return this;
  }

  public MarkerOptions anchor(float u, float v) {
    return this;
  }

  public MarkerOptions zIndex(float zIndex) {
    return this;
  }

  public MarkerOptions visible(boolean visible) {
    return this;
  }

  public LatLng getPosition() {
    return position;
  }
}
