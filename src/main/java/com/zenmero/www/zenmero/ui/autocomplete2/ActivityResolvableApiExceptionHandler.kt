/*
 * Starts the resolution flow of a Play services ResolvableApiException from an activity and passes
 * its outcome to LocationSettingsSync. The activity must forward its results to onActivityResult,
 * which reacts only to this class's request code. It reports true for RESULT_OK and false for
 * RESULT_CANCELED.
 */
package com.zenmero.www.zenmero.ui.autocomplete2

import android.app.Activity
import com.google.android.gms.common.api.ResolvableApiException
import com.zenmero.sync.location.LocationSettingsSync

class ActivityResolvableApiExceptionHandler(
  private val activity: Activity,
  private val settingsSync: LocationSettingsSync
) {
  operator fun invoke(exception: ResolvableApiException) {
    exception.startResolutionForResult(activity, RESOLVABLE_API_EXCEPTION_REQUEST_CODE)
  }

  fun onActivityResult(requestCode: Int, resultCode: Int) {
    if (requestCode != RESOLVABLE_API_EXCEPTION_REQUEST_CODE) {
      return
    }

    // Any other result code is ignored and nothing is reported.
    when (resultCode) {
      Activity.RESULT_OK -> {
        settingsSync.locationSettingsResolved(true)
      }

      Activity.RESULT_CANCELED -> {
        settingsSync.locationSettingsResolved(false)
      }
    }
  }

  companion object {
    private const val RESOLVABLE_API_EXCEPTION_REQUEST_CODE = 152
  }
}
