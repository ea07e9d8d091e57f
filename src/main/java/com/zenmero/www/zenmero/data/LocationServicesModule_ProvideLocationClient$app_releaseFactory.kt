/*
 * Supplies a FusedLocationProviderClient from the Google Play services location APIs, created from
 * the Application context on each request.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `LocationServicesModule_ProvideLocationClient$app_releaseFactory`(provider: Provider<Application>) :
    Factory<FusedLocationProviderClient> {

  /**
   * This field holds the Application provider, so the client below is made from the application
   * context rather than from an Activity.
   */
  private val activityProvider: Provider<Application> = provider

  override fun get(): FusedLocationProviderClient = Preconditions.checkNotNull(
    LocationServices.getFusedLocationProviderClient(activityProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
