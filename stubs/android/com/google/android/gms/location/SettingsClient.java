// Stand-in for Play services' SettingsClient (play-services-location), which needs the Play services
// app that Robolectric lacks; checks the request against Android's LocationManager. It succeeds when
// location is on and a provider that suits the request is enabled, and otherwise fails with a
// ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SettingsClient {
  private final Context context;
  private final LocationManager locationManager;

  public SettingsClient(Context context) {
    this.context = AndroidLocation.appContext(context);
    this.locationManager = AndroidLocation.locationManager(this.context);
  }

  public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
    for (LocationRequest locationRequest : request.getLocationRequests()) {
      int priority = locationRequest.getPriority();
      if (priority == LocationRequest.PRIORITY_NO_POWER) {
        continue; // only takes fixes others asked for; needs no setting
      }
      List<String> suitable = suitableProviders(priority);
      List<String> present = AndroidLocation.existing(locationManager, suitable);
      if (present.isEmpty()) {
        return Tasks.forException(
            new ApiException(
                new Status(
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                    "This device has no location provider for priority " + priority)));
      }
      boolean satisfied = false;
      for (String provider : present) {
        if (AndroidLocation.isEnabled(locationManager, provider)) {
          satisfied = true;
          break;
        }
      }
      if (!satisfied) {
        return Tasks.forException(
            new ResolvableApiException(
                new Status(
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                    "Location settings need to be changed for priority " + priority,
                    locationSettingsIntent())));
      }
    }
    return Tasks.forResult(new LocationSettingsResponse(currentStates()));
  }

  /** High accuracy needs GPS; the other priorities make do with network or GPS. */
  private static List<String> suitableProviders(int priority) {
    if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
      return Collections.singletonList(LocationManager.GPS_PROVIDER);
    }
    return Arrays.asList(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER);
  }

  private LocationSettingsStates currentStates() {
    List<String> all = locationManager.getAllProviders();
    boolean gpsPresent = all != null && all.contains(LocationManager.GPS_PROVIDER);
    boolean networkPresent = all != null && all.contains(LocationManager.NETWORK_PROVIDER);
    return new LocationSettingsStates(
        gpsPresent && AndroidLocation.isEnabled(locationManager, LocationManager.GPS_PROVIDER),
        networkPresent
            && AndroidLocation.isEnabled(locationManager, LocationManager.NETWORK_PROVIDER),
        gpsPresent,
        networkPresent);
  }

  private PendingIntent locationSettingsIntent() {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    return PendingIntent.getActivity(
        context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
