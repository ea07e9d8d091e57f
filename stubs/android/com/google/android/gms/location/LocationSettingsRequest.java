// Stand-in for Play services' LocationSettingsRequest (play-services-location), whose artifact needs
// the Play services app that Robolectric lacks; the location requests whose settings the
// SettingsClient stand-in checks.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
  private final List<LocationRequest> locationRequests;
  private final boolean alwaysShow;

  private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow) {
    this.locationRequests = locationRequests;
    this.alwaysShow = alwaysShow;
  }

  List<LocationRequest> getLocationRequests() {
    return locationRequests;
  }

  boolean isAlwaysShow() {
    return alwaysShow;
  }

  public static final class Builder {
    private final List<LocationRequest> requests = new ArrayList<LocationRequest>();
    private boolean alwaysShow;

    public Builder() {}

    public Builder addLocationRequest(LocationRequest request) {
      if (request != null) {
        requests.add(request);
      }
      return this;
    }

    public Builder setAlwaysShow(boolean show) {
      alwaysShow = show;
      return this;
    }

    public LocationSettingsRequest build() {
      return new LocationSettingsRequest(
          Collections.unmodifiableList(new ArrayList<LocationRequest>(requests)), alwaysShow);
    }
  }
}
