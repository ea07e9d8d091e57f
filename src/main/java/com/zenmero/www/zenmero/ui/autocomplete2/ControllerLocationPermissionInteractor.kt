/*
 * Turns the callback-based RequestLocationPermissionAction into a suspending check. Each result is
 * sent into a conflated broadcast channel, and hasPermission starts a request and then waits for a
 * value from that channel. The controller must forward permission results to
 * onRequestPermissionsResult.
 */
package com.zenmero.www.zenmero.ui.autocomplete2

import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.zenmero.www.zenmero.ui.actions.RequestLocationPermissionAction
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consume

class ControllerLocationPermissionInteractor(controller: RestoreViewOnCreateController) {
  internal val _state = ConflatedBroadcastChannel<Boolean>()

  private val delegate = RequestLocationPermissionAction(controller) {
    _state.trySend(it)
  }

  // Requests the location permission if needed and suspends until a result is available.
  suspend fun hasPermission(): Boolean {
    delegate.invoke()
    // When the permission is already held, invoke sends true before this subscription exists. The
    // conflated channel still hands its latest value to a new subscriber, so receive returns it.
    // consume cancels the subscription after one value.
    return _state.openSubscription().consume { receive() }
  }

  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
