// Stand-in for Google Maps' LatLngBounds (play-services-maps), whose artifact needs the Play services
// app that Robolectric lacks; a latitude/longitude rectangle (it may cross the 180th meridian) built
// from the points included.
package com.google.android.gms.maps.model;

/**
 * Unlike the Play services class, this stub is not Parcelable and has no including() method, so
 * bounds cannot be put in a Bundle or Parcel, or widened in place without a Builder.
 */
public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    if (southwest == null || northeast == null) {
      throw new NullPointerException("southwest and northeast must not be null");
    }
    if (southwest.latitude > northeast.latitude) {
      throw new IllegalArgumentException(
          "southern latitude exceeds northern latitude ("
              + southwest.latitude
              + " > "
              + northeast.latitude
              + ")");
    }
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public static Builder builder() {
    return new Builder();
  }

  public boolean contains(LatLng point) {
    return point.latitude >= southwest.latitude
        && point.latitude <= northeast.latitude
        && longitudeWithin(point.longitude, southwest.longitude, northeast.longitude);
  }

  public LatLng getCenter() {
    double lat = (southwest.latitude + northeast.latitude) / 2.0;
    double west = southwest.longitude;
    double east = northeast.longitude;
    double lng = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
    return new LatLng(lat, lng);
  }

  static boolean longitudeWithin(double lng, double west, double east) {
    if (west <= east) {
      return lng >= west && lng <= east;
    }
    return lng >= west || lng <= east;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LatLngBounds)) {
      return false;
    }
    LatLngBounds that = (LatLngBounds) other;
    return southwest.equals(that.southwest) && northeast.equals(that.northeast);
  }

  @Override
  public int hashCode() {
    return 31 * southwest.hashCode() + northeast.hashCode();
  }

  @Override
  public String toString() {
    return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
  }

  public static final class Builder {
    private boolean empty = true;
    private double south;
    private double north;
    private double west;
    private double east;

    public Builder() {}

    public Builder include(LatLng point) {
      if (empty) {
        south = north = point.latitude;
        west = east = point.longitude;
        empty = false;
        return this;
      }
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      double lng = point.longitude;
      if (!longitudeWithin(lng, west, east)) {
        // Grow on the side that keeps the rectangle narrowest.
        double growEast = ((lng - east) % 360.0 + 360.0) % 360.0;
        double growWest = ((west - lng) % 360.0 + 360.0) % 360.0;
        if (growEast < growWest) {
          east = lng;
        } else {
          west = lng;
        }
      }
      return this;
    }

    public LatLngBounds build() {
      if (empty) {
        throw new IllegalStateException("no included points");
      }
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
