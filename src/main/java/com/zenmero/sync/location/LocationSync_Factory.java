/*
 * Dagger factory that builds a new LocationSync on each get() from a FusedLocationProviderClient
 * and a LocationSettingsSync, taking both from their providers at call time. The settings
 * dependency is itself provided by Dagger, so each LocationSync is assembled on whatever
 * LocationSettingsSync its provider returns.
 */
package com.zenmero.sync.location;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSync_Factory implements Factory<LocationSync> {
  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<LocationSettingsSync> locationSettingsProvider;

  public LocationSync_Factory(Provider<FusedLocationProviderClient> locationProvider,
      Provider<LocationSettingsSync> locationSettingsProvider) {
    this.locationProvider = locationProvider;
    this.locationSettingsProvider = locationSettingsProvider;
  }

  @Override
  public LocationSync get() {
    return new LocationSync(locationProvider.get(), locationSettingsProvider.get());
  }
}
