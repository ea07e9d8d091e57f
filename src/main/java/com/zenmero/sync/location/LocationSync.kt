/*
 * Gets one location fix for the device. It verifies location settings first, then reads
 * high-accuracy updates until a fix is within 50 m, five fixes have arrived, or ten seconds pass.
 * The fix returned is the last one read.
 */
package com.zenmero.sync.location

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.zenmero.locationcoroutines.requestLocationUpdatesChannel
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.withTimeoutOrNull
import javax.inject.Inject

/** The device's current location, once location settings allow it. */
class LocationSync @Inject constructor(
  private val location: FusedLocationProviderClient,
  private val locationSettings: LocationSettingsSync
) {
  /** Null when the user leaves location off, or no fix arrives in time. */
  suspend fun queryLocation(handler: ActivityResolvableApiExceptionHandler): Location? {
    // Updates are requested every second and accepted at most every half second.
    val request = LocationRequest.create()
      .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
      .setInterval(UPDATE_INTERVAL_MS)
      .setFastestInterval(UPDATE_INTERVAL_MS / 2)

    // If the settings check fails or is declined, no updates are requested at all.
    if (!locationSettings.showLocationSettingsIfRequired(request, handler)) return null

    // Conflated capacity keeps only the newest unread fix, so a slow loop skips stale ones.
    val updates = location.requestLocationUpdatesChannel(request, Channel.CONFLATED)
    var best: Location? = null
    withTimeoutOrNull(TIMEOUT_MS) {
      // The stopping fix is included. Accuracies of 120, 80 and 40 m end on the third fix, and
      // five fixes all over 50 m end on the fifth, at index 4.
      for (fix in updates.takeUntil { index, fix -> index >= MAX_FIXES - 1 || fix.accuracy <= GOOD_ACCURACY_M }) {
        // best holds the latest fix read, not the most accurate one.
        best = fix
      }
    }
    updates.close()
    return best
  }

  private fun <E> ReceiveChannel<E>.takeUntil(predicate: suspend (Int, E) -> Boolean): ReceiveChannel<E> =
    GlobalScope.produce(block = TakeUntilProducer(this, predicate))

  private companion object {
    const val UPDATE_INTERVAL_MS = 1_000L
    const val TIMEOUT_MS = 10_000L
    const val MAX_FIXES = 5
    const val GOOD_ACCURACY_M = 50f
  }
}
