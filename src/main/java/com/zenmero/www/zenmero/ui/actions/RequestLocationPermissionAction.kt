/*
 * Asks for fine location permission from a Conductor controller and reports the outcome through
 * the didGrant callback. Calling invoke reports true at once if the permission is already held.
 * Otherwise it requests the permission, first showing a rationale dialog when the controller says
 * one should be shown. The host must forward the controller's permission results into
 * onRequestPermissionsResult, which answers only for this class's request code.
 */
package com.zenmero.www.zenmero.ui.actions

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.zenmero.www.zenmero.R

class RequestLocationPermissionAction(
  private val controller: RestoreViewOnCreateController,
  private val didGrant: (Boolean) -> Unit
) {
  operator fun invoke() {
    // Throws if the controller is not attached to an activity.
    val context = controller.activity!!
    val permission = ACCESS_FINE_LOCATION
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
      didGrant(true)
      return
    }

    if (controller.shouldShowRequestPermissionRationale(permission)) {
      // Only the positive button leads to a request; choosing the negative button sends no request
      // and does not call didGrant.
      AlertDialog.Builder(context)
          .setTitle(R.string.autocomplete_permission_rationale_title)
          .setMessage(R.string.autocomplete_permission_rationale_body)
          .setPositiveButton(R.string.autocomplete_permission_rationale_positive) { _, _ ->
            controller.requestPermissions(arrayOf(permission), PERMISSION_LOCATION_ALERT_REQUEST_CODE)
          }
          .setNegativeButton(R.string.autocomplete_permission_rationale_negative) { _, _ ->
          }
          .show()
    } else {
      controller.requestPermissions(arrayOf(permission), PERMISSION_LOCATION_ALERT_REQUEST_CODE)
    }
  }

  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (requestCode != PERMISSION_LOCATION_ALERT_REQUEST_CODE) {
      return
    }

    // An empty result array counts as denied. Only the first entry is checked because a single
    // permission is requested.
    didGrant(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
  }

  private companion object {
    /**
     * Matched in onRequestPermissionsResult so that results for other requests made by the same
     * controller are ignored.
     */
    const val PERMISSION_LOCATION_ALERT_REQUEST_CODE = 14
  }
}
