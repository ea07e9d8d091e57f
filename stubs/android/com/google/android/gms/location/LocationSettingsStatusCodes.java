// Stand-in for Play services' LocationSettingsStatusCodes (play-services-location), whose artifact
// needs the Play services app that Robolectric lacks; the status codes a settings check fails with
// (RESOLUTION_REQUIRED = 6 comes from CommonStatusCodes in play-services-basement).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LocationSettingsStatusCodes extends CommonStatusCodes {
  /** The device has no location provider that could satisfy the request. */
  public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

  protected LocationSettingsStatusCodes() {}
}
