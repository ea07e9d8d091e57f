/*
 * Sends events and screen views straight to the Firebase SDK, turning an event's property map into
 * a Bundle; exits instead become one-time WorkManager jobs whose input data holds the url and the
 * timestamp. Nothing is kept between calls, so the methods may run in any order.
 */
package com.zenmero.analytics

import android.app.Activity
import android.os.Bundle
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenmero.worker.LogExitWorker
import com.google.firebase.analytics.FirebaseAnalytics as GoogleFirebaseAnalytics

/** The app's analytics: events and screens go to Firebase, exits to the backend through [LogExitWorker]. */
class FirebaseAnalytics(
    private val firebaseAnalytics: GoogleFirebaseAnalytics,
    private val workManager: WorkManager
) {
    fun logEvent(name: String, properties: Map<String, Any?>? = null) {
        // Without properties Firebase gets a null bundle; otherwise each entry is copied by its
        // runtime type.
        firebaseAnalytics.logEvent(name, properties?.let { map ->
            Bundle().apply {
                map.forEach { (key, value) ->
                    when (value) {
                        // Null values are skipped, which leaves the key out; any other type, such
                        // as a Float 1.5, goes in as the string "1.5".
                        null -> Unit
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Double -> putDouble(key, value)
                        is Boolean -> putBoolean(key, value)
                        else -> putString(key, value.toString())
                    }
                }
            }
        })
    }

    fun setCurrentScreen(activity: Activity, screenName: String, screenClassOverride: String? = null) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClassOverride)
    }

    /** Queues the exit to [url], made at [timestampMillis], for the backend's exit log. */
    fun logExit(url: String, timestampMillis: Long) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<LogExitWorker>()
                .setInputData(workDataOf(LogExitWorker.ARG_EXIT_URL to url, LogExitWorker.ARG_TIMESTAMP to timestampMillis))
                .build()
        )
    }
}
