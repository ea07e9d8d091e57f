package com.zenmero.www.zenmero.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sends warnings and errors, with their exceptions, to Crashlytics; quieter logs stay on the device.
 * Crashlytics runs on the default FirebaseApp: where none has been set up (no Firebase project settings),
 * there is nothing to send to.
 */
class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) return
        val crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            return
        }
        crashlytics.log(if (tag != null) "$tag: $message" else message)
        if (t != null && priority >= Log.ERROR) crashlytics.recordException(t)
    }
}
