// Stand-in for Play services' LocationSettingsResponse (play-services-location), whose artifact needs
// the Play services app that Robolectric lacks; the answer of a successful settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
  private final LocationSettingsStates states;

  LocationSettingsResponse(LocationSettingsStates states) {
    this.states = states;
  }

  public LocationSettingsStates getLocationSettingsStates() {
    return states;
  }
}
