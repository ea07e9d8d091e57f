/*
 * Checks whether the device's location settings satisfy a request. If the user can fix them, it
 * hands the resolvable exception to an activity-side handler and waits for the outcome on the
 * settings sync's state channel. Returns true when the settings already pass or the channel
 * delivers true, and false on every other handled failure.
 */
package com.zenmero.sync.location

import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal class LocationSettingsCheck(
  private val sync: LocationSettingsSync,
  private val locationRequest: LocationRequest,
  private val handler: ActivityResolvableApiExceptionHandler
) : suspend (CoroutineScope) -> Boolean {

  override suspend fun invoke(scope: CoroutineScope): Boolean {
    Timber.w("${sync::class.java} - showLocationSettingsIfRequired")

    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    val settingsRequest = builder.build()

    try {
      val task = sync.settings.checkLocationSettings(settingsRequest)
      // await throws ApiException when the settings fall short. Any other exception type
      // propagates out of invoke.
      task.await()
      return true
    } catch (e: ApiException) {
      Timber.e(e, "Checking Location Settings")
      when (e.statusCode) {
        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
          try {
            // The handler receives the resolution. The result comes from the next Boolean sent to
            // sync.state, so this call waits until one arrives.
            handler.invoke(e as ResolvableApiException)

            // suspends on the channel until the result has been received
            return sync.state.receive()
          } catch (e: IntentSender.SendIntentException) {
            Timber.e(e)
          } catch (e: ClassCastException) {
            Timber.e(e)
            // Ignore, should be an impossible error.
          }
          // Reached only after a SendIntentException or a ClassCastException was caught above.
          return false
        }
        else -> {
          Timber.e(e, "Error checking location settings")
          return false
        }
      }
    }
  }

}
