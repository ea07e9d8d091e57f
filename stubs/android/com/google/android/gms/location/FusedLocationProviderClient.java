// Stand-in for Play services' FusedLocationProviderClient (play-services-location), which needs the
// Play services app that Robolectric lacks; backed by Android's LocationManager: the last known fix of
// its providers, and LocationListeners that forward each fix to the app's LocationCallback.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
  private final LocationManager locationManager;
  private final Map<LocationCallback, Registration> registrations =
      new HashMap<LocationCallback, Registration>();

  public FusedLocationProviderClient(Context context) {
    this.locationManager = AndroidLocation.locationManager(AndroidLocation.appContext(context));
  }

  /** The freshest last known location, or null if there is none; fails without permission. */
  public Task<Location> getLastLocation() {
    try {
      return Tasks.forResult(AndroidLocation.lastKnownLocation(locationManager));
    } catch (SecurityException e) {
      return Tasks.forException(e);
    }
  }

  /** Available when location is on and the gps or network provider is enabled. */
  public Task<LocationAvailability> getLocationAvailability() {
    boolean available =
        AndroidLocation.isEnabled(locationManager, LocationManager.GPS_PROVIDER)
            || AndroidLocation.isEnabled(locationManager, LocationManager.NETWORK_PROVIDER);
    return Tasks.forResult(new LocationAvailability(available));
  }

  /**
   * Listens to the providers that suit the request's priority, no more often than its fastest
   * interval and smallest displacement, and calls {@code callback} on {@code looper} (null: the
   * calling thread's looper, else the main looper) until removed or numUpdates fixes were delivered.
   * A callback registered again replaces its earlier request.
   */
  public Task<Void> requestLocationUpdates(
      LocationRequest request, LocationCallback callback, Looper looper) {
    if (request == null || callback == null) {
      throw new NullPointerException("request and callback must not be null");
    }
    removeRegistration(callback);
    Looper target = looper != null ? looper : Looper.myLooper();
    if (target == null) {
      target = Looper.getMainLooper();
    }
    Registration registration = new Registration(callback, request.getNumUpdates());
    List<String> providers =
        AndroidLocation.existing(
            locationManager, AndroidLocation.providersFor(request.getPriority()));
    try {
      for (String provider : providers) {
        locationManager.requestLocationUpdates(
            provider,
            request.getFastestInterval(),
            request.getSmallestDisplacement(),
            registration,
            target);
      }
    } catch (SecurityException e) {
      locationManager.removeUpdates(registration);
      return Tasks.forException(e);
    }
    synchronized (registrations) {
      registrations.put(callback, registration);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    removeRegistration(callback);
    return Tasks.forResult(null);
  }

  private void removeRegistration(LocationCallback callback) {
    Registration registration;
    synchronized (registrations) {
      registration = registrations.remove(callback);
    }
    if (registration != null) {
      registration.active = false;
      locationManager.removeUpdates(registration);
    }
  }

  private final class Registration implements LocationListener {
    private final LocationCallback callback;
    private final int numUpdates;
    private int delivered;
    volatile boolean active = true;

    Registration(LocationCallback callback, int numUpdates) {
      this.callback = callback;
      this.numUpdates = numUpdates;
    }

    @Override
    public void onLocationChanged(Location location) {
      if (!active) {
        return;
      }
      delivered++;
      callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
      if (delivered >= numUpdates) {
        synchronized (registrations) {
          if (registrations.get(callback) == this) {
            registrations.remove(callback);
          }
        }
        active = false;
        locationManager.removeUpdates(this);
      }
    }
  }
}
