/*
 * Starts fused location updates and returns the channel carrying them; the provider stays
 * registered until the channel is closed or cancelled, so callers must close it when done.
 */
package com.zenmero.locationcoroutines

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.Channel
import timber.log.Timber

fun FusedLocationProviderClient.requestLocationUpdatesChannel(
  request: LocationRequest,
  capacity: Int
): Channel<Location> {
  val locationResultChannel = Channel<Location>(capacity)
  val callback = ChannelLocationCallback(locationResultChannel)
  // Runs once on close; removing the callback here ties the provider registration to the channel's
  // lifetime, and a non-null cause is logged as a warning.
  locationResultChannel.invokeOnClose {
    it?.apply {
      Timber.w(this, "Location Channel Closed")
    } ?: Timber.v("Location Channel Closed")

    removeLocationUpdates(callback)
  }

  requestLocationUpdates(request, callback, null)

  return locationResultChannel
}
