// Stand-in for Play services' LocationAvailability (play-services-location), whose artifact needs the
// Play services app that Robolectric lacks; whether a location fix can be had right now.
package com.google.android.gms.location;

public final class LocationAvailability {
  private final boolean available;

  LocationAvailability(boolean available) {
    this.available = available;
  }

  public boolean isLocationAvailable() {
    return available;
  }

  @Override
  public String toString() {
    return "LocationAvailability[isLocationAvailable: " + available + "]";
  }
}
