@file:JvmName("ActivityExtensionsKt")

package com.zenmero.ui.option

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zenmero.www.zenmero.R
import timber.log.Timber

/**
 * Tries to start an Activity with a detailed handling.
 * Use mostly for external Intents such as Maps. Avoid using for internal navigation.
 * Does the following:
 * - log a warning
 * - show SnackBar
 * @param intent The intent to start
 * @param showErrorSnackbar True if the error snackbar should be shown (default)
 * @return True if the process was successful, false otherwise.
 */
fun Activity.tryStartActivity(intent: Intent, showErrorSnackbar: Boolean = true): Boolean {
  return try {
    startActivity(intent)
    true
  } catch (e: Exception) {
    // Any failure to start, such as no app handling the intent, is logged and returned as false
    // instead of thrown.
    Timber.w(Throwable("Unhandled Intent - intent: $intent"))
    if (showErrorSnackbar) {
      // Without a content view there is nowhere to anchor the snackbar, so this returns false
      // silently.
      val androidContentView =
          window.decorView.rootView.findViewById<View>(android.R.id.content) ?: return false
      Snackbar.make(androidContentView, R.string.app_no_application_error, Snackbar.LENGTH_SHORT).show()
    }
    false
  }
}
