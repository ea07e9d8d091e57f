package com.zenmero.sync.location

import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationSettingsSync @Inject constructor(
  internal val settings: SettingsClient
) {

  private val _state: ConflatedBroadcastChannel<Boolean> = ConflatedBroadcastChannel()

  internal val state: ReceiveChannel<Boolean>
    get() = _state.openSubscription()

  fun locationSettingsResolved(settingsResolved: Boolean) {
    Timber.w("${LocationSettingsSync::class.java} - locationSettingsResolved: $settingsResolved")
    _state.offer(settingsResolved)
  }

}
