/*
 * Dagger factory that creates a new LocationSettingsSync on each get(), taking the SettingsClient
 * from its provider right away rather than deferring it.
 */
package com.zenmero.sync.location;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSettingsSync_Factory implements Factory<LocationSettingsSync> {
  private final Provider<SettingsClient> settingsProvider;

  public LocationSettingsSync_Factory(Provider<SettingsClient> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocationSettingsSync get() {
    return new LocationSettingsSync(settingsProvider.get());
  }
}
