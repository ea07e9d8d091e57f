// Part of the stand-in for Play services location (play-services-location), whose artifact needs the
// Play services app that Robolectric lacks: what the stand-ins ask of Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AndroidLocation {
  /** LocationManager.FUSED_PROVIDER, which exists from API 31 on. */
  static final String FUSED = "fused";

  private AndroidLocation() {}

  static LocationManager locationManager(Context context) {
    LocationManager manager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (manager == null) {
      throw new IllegalStateException("This context has no LocationManager");
    }
    return manager;
  }

  static Context appContext(Context context) {
    Context app = context.getApplicationContext();
    return app != null ? app : context;
  }

  /** The providers, best first, whose fixes can meet a request of this priority. */
  static List<String> providersFor(int priority) {
    List<String> names = new ArrayList<String>();
    switch (priority) {
      case LocationRequest.PRIORITY_HIGH_ACCURACY:
        names.add(LocationManager.GPS_PROVIDER);
        names.add(FUSED);
        names.add(LocationManager.NETWORK_PROVIDER);
        break;
      case LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY:
        names.add(FUSED);
        names.add(LocationManager.NETWORK_PROVIDER);
        names.add(LocationManager.GPS_PROVIDER);
        break;
      case LocationRequest.PRIORITY_LOW_POWER:
        names.add(LocationManager.NETWORK_PROVIDER);
        break;
      default:
        names.add(LocationManager.PASSIVE_PROVIDER);
        break;
    }
    return names;
  }

  /** Of {@code wanted}, those this device has (enabled or not). */
  static List<String> existing(LocationManager manager, List<String> wanted) {
    List<String> all = manager.getAllProviders();
    if (all == null) {
      return Collections.emptyList();
    }
    List<String> result = new ArrayList<String>();
    for (String name : wanted) {
      if (all.contains(name)) {
        result.add(name);
      }
    }
    return result;
  }

  static boolean isLocationEnabled(LocationManager manager) {
    return manager.isLocationEnabled();
  }

  static boolean isEnabled(LocationManager manager, String provider) {
    try {
      return manager.isLocationEnabled() && manager.isProviderEnabled(provider);
    } catch (IllegalArgumentException unknownProvider) {
      return false;
    }
  }

  /** The freshest last known fix of the enabled gps, fused and network providers, or null. */
  static Location lastKnownLocation(LocationManager manager) {
    List<String> wanted = new ArrayList<String>();
    wanted.add(LocationManager.GPS_PROVIDER);
    wanted.add(FUSED);
    wanted.add(LocationManager.NETWORK_PROVIDER);
    Location best = null;
    for (String provider : existing(manager, wanted)) {
      if (!isEnabled(manager, provider)) {
        continue;
      }
      Location candidate = manager.getLastKnownLocation(provider);
      if (candidate != null && (best == null || isNewer(candidate, best))) {
        best = candidate;
      }
    }
    return best;
  }

  private static boolean isNewer(Location candidate, Location current) {
    long candidateNanos = candidate.getElapsedRealtimeNanos();
    long currentNanos = current.getElapsedRealtimeNanos();
    if (candidateNanos != 0L || currentNanos != 0L) {
      return candidateNanos > currentNanos;
    }
    return candidate.getTime() > current.getTime();
  }
}
