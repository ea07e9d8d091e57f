/*
 * Handles the callback intent sent after a share chooser pick. It logs every extra and records a
 * "share" analytics event. The event's method is the chosen app's package and its content type
 * comes from a custom extra. Injection runs first on every delivery because analytics is a
 * lateinit field.
 */
package com.zenmero.www.zenmero

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.zenmero.analytics.FirebaseAnalytics

import dagger.android.AndroidInjection

import javax.inject.Inject

import timber.log.Timber

class ShareSenderBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var analytics: FirebaseAnalytics

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        Timber.d("IntentSender:")
        intent.extras?.keySet()?.forEach {
            Timber.d("$it - ${intent.extras!!.get(it)}")
        }
        run {

            val chosen =
                intent.extras?.getParcelable(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?
            val packageName = chosen?.packageName
            Timber.d("Shared to $packageName")

            // Both this and packageName may be null when the extra is missing, and are put into
            // the event map as they are.
            val contentType = intent.extras?.getString("com.zenmero.www.zenmero.EXTRA_CONTENT_TYPE")
            analytics.logEvent(
                "share", mapOf(
                    Pair(
                        "content_type",
                        contentType
                    ),
                    Pair("method", packageName)
                )
            )
        }
    }
}
