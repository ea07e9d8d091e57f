/*
 * Makes sure a uid is stored and reports it to Crashlytics and analytics once the install referrer
 * lookup finishes. On create, and only when no uid is stored, it connects to the install referrer
 * service. The setup callback then reads the referrer string, parses its utm fields, generates and
 * saves a uid, sets the user ids and may enable analytics collection. When a uid already exists no
 * connection is made, so none of that callback work runs in that process start.
 */
package com.zenmero.www.zenmero

import android.app.Application
import android.provider.Settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.zenmero.uidgenerator.UidGenerator
import com.zenmero.www.zenmero.store.user.UserStore

import timber.log.Timber

/**
 * UidGenerator needs data from both InstallReferrerClient to get attribution and SharedPreferences
 * to load previously generated uid.
 * So we need to sync that here because calling InstallReferrerClient is async
 */
class UidGeneratorWatcher(
    private val applicationContext: Application,
    private val userStore: UserStore,
    private val uidGenerator: UidGenerator,
    private val firebaseAnalytics: FirebaseAnalytics
) : DefaultLifecycleObserver, InstallReferrerStateListener {

    /**
     * Set only while a connection is pending or open; every branch of the setup callback clears
     * it, which also stops later reconnects.
     */
    private var referrerClient: InstallReferrerClient? = null

    override fun onCreate(owner: LifecycleOwner) {
        Timber.i("FirstRunWatcher:onCreate")

        if (userStore.uid == null) {
            referrerClient = InstallReferrerClient.newBuilder(applicationContext).build().also {
                it.startConnection(this)
            }
        }
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val installReferrerString: String? = when (responseCode) {
            InstallReferrerResponse.OK -> {
                Timber.i("FirstRunWatcher:onInstallReferrerSetupFinished: Install Referrer setup OK")
                // The referrer is read first; also returns that string while the connection is
                // ended and the client released.
                referrerClient?.installReferrer?.installReferrer.also {
                    referrerClient?.endConnection()
                    referrerClient = null
                }
            }
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Timber.w("FirstRunWatcher:onInstallReferrerSetupFinished: Install Referrer not supported")
                referrerClient = null
                null
            }
            InstallReferrerResponse.DEVELOPER_ERROR -> {
                Timber.w("FirstRunWatcher:onInstallReferrerSetupFinished: Install Referrer developer error")
                referrerClient = null
                null
            }
            InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Timber.w("FirstRunWatcher:onInstallReferrerSetupFinished: Install Referrer service unavailable")
                referrerClient = null
                null
            }
            -1 -> {
                Timber.i("FirstRunWatcher:onInstallReferrerSetupFinished: Install Referrer disconnected")
                referrerClient = null
                null
            }
            else -> {
                referrerClient = null
                null
            }
        }
        Timber.i("FirstRunWatcher:onInstallReferrerSetupFinished: Install Referrer $installReferrerString")

        // Splits on "&" then "=", so "utm_source=a&utm_medium=b&x" gives source a, medium b and an
        // unset campaign. A key without "=" has a null value, unknown keys are skipped, a repeated
        // key keeps its last value, and no decoding is done. A null string gives default details.
        val referrerDetails =
            installReferrerString?.split("&")?.map { it.split("=").let { kv -> Pair(kv[0], kv.getOrNull(1)) } }?.fold(UidGenerator.ReferrerDetails()) { acc, pair ->
                when (pair.first) {
                    "utm_source" -> acc.copy(source = pair.second)
                    "utm_medium" -> acc.copy(medium = pair.second)
                    "utm_campaign" -> acc.copy(campaign = pair.second)
                    else -> acc
                }
            } ?: UidGenerator.ReferrerDetails()

        (userStore.uid ?: uidGenerator.generate(referrerDetails).also { userStore.uid = it }).also {
            // A uid already stored is reused; otherwise the generated one is saved before both
            // services receive its value.
            Timber.i("FirstRunWatcher:onInstallReferrerSetupFinished: uid: $it")
            // Crashlytics needs a FirebaseApp, which a build without Firebase project settings doesn't have
            runCatching { Firebase.crashlytics.setUserId(it.value) }
            firebaseAnalytics.setUserId(
                it.value
            )
        }

        // Collection is switched on unless the system setting "firebase.test.lab" reads "true", so
        // Test Lab runs leave it as configured.
        if ("true" != Settings.System.getString(
                applicationContext.contentResolver,
                "firebase.test.lab"
            )
        ) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        }
    }

    /**
     * Ends a connection that is still pending when the process lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        referrerClient?.endConnection()
        referrerClient = null
    }

    override fun onInstallReferrerServiceDisconnected() {
        Timber.i("InstallReferrerStateListener:onInstallReferrerServiceDisconnected")
        // Reconnects only while referrerClient is set, that is before the setup callback has
        // cleared it.
        referrerClient?.startConnection(this)
    }
}
