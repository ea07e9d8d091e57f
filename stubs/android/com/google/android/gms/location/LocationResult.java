// Stand-in for Play services' LocationResult (play-services-location), whose artifact needs the Play
// services app that Robolectric lacks; the batch of locations handed to a LocationCallback, oldest
// first.
package com.google.android.gms.location;

import android.location.Location;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
  private final List<Location> locations;

  private LocationResult(List<Location> locations) {
    this.locations = locations;
  }

  public static LocationResult create(List<Location> locations) {
    if (locations == null) {
      return new LocationResult(Collections.<Location>emptyList());
    }
    return new LocationResult(Collections.unmodifiableList(new ArrayList<Location>(locations)));
  }

  /** The newest location, or null if there is none. */
  public Location getLastLocation() {
    return locations.isEmpty() ? null : locations.get(locations.size() - 1);
  }

  public List<Location> getLocations() {
    return locations;
  }

  @Override
  public String toString() {
    return "LocationResult[locations: " + locations + "]";
  }
}
