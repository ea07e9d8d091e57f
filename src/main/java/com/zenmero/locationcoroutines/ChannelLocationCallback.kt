/*
 * Forwards each location fix from the fused provider callback into a channel that coroutine code
 * can receive from.
 */
package com.zenmero.locationcoroutines

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class ChannelLocationCallback(
  private val locationResultsChannel: Channel<Location>
) : LocationCallback() {
  override fun onLocationResult(result: LocationResult?) {
    Timber.w("onLocationResult $result")
    // A null result or lastLocation sends nothing; runCatching swallows exceptions from offer,
    // such as a closed channel, and offer drops fixes when the buffer is full.
    result?.runCatching {
      lastLocation?.apply(locationResultsChannel::offer)
    }
  }
}
