package com.zenmero.sync.location

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SettingsClient
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance, so whoever reports a result and whoever waits for it share the same channel.
 */
@Singleton
class LocationSettingsSync @Inject constructor(
  internal val settings: SettingsClient
) {

  // Each result is received once: a later request waits for its own answer, not an earlier one.
  private val _state: Channel<Boolean> = Channel(Channel.CONFLATED)

  /**
   * Receive side only; results enter through locationSettingsResolved.
   */
  internal val state: ReceiveChannel<Boolean>
    get() = _state

  fun locationSettingsResolved(settingsResolved: Boolean) {
    Timber.w("${LocationSettingsSync::class.java} - locationSettingsResolved: $settingsResolved")
    // offer never suspends on a conflated channel; a result not yet received is replaced by the
    // newer one.
    _state.offer(settingsResolved)
  }

  /** Asks the user to turn location on where it is off; true once the settings allow [locationRequest]. */
  suspend fun showLocationSettingsIfRequired(
    locationRequest: LocationRequest,
    handler: ActivityResolvableApiExceptionHandler
  ): Boolean = withContext(Dispatchers.Main, LocationSettingsCheck(this, locationRequest, handler))
}
