/*
 * Supplies a SettingsClient from the Google Play services location APIs, built from the
 * Application. A SettingsClient checks whether the device's location settings meet a location
 * request.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `LocationServicesModule_ProvideSettingsClient$app_releaseFactory`(provider: Provider<Application>) :
    Factory<SettingsClient> {

  private val activityProvider: Provider<Application> = provider

  /**
   * Each call asks LocationServices for a client using the current Application. checkNotNull turns
   * a null result into a NullPointerException.
   */
  override fun get(): SettingsClient = Preconditions.checkNotNull(
    LocationServices.getSettingsClient(activityProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
