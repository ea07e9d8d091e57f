/*
 * Answers feature-flag queries by checking three sources in order: a local override stored as a
 * string in SharedPreferences, then a Firebase Remote Config value, then the in-app default table.
 * The remote config is built lazily on first use. It gets its fetch interval and defaults applied,
 * and once both tasks finish it fetches and activates remote values, while the instance is
 * returned without waiting. Overrides are written and cleared through the same preferences and win
 * until cleared.
 */
package com.zenmero.featureflags

import android.content.SharedPreferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent

class SharedPreferenceFeatureFlags constructor(private val sharedPreferences: SharedPreferences) :
    FeatureFlags {
    companion object {
        /**
         * getAll reports only these keys. With no override and no remote config, getBoolean and
         * getString throw NoSuchElementException for any key missing here.
         */
        private val defaults = mapOf(
            "feature_socialLogin_zenmero" to false,
            "feature_socialLogin_facebook" to false,
            "feature_socialLogin_google" to false,
            "feature_is_tronicon_timeline_enabled" to false,
            "feature_isFeedbackEnabled" to false,
            "canShowRatePrompt" to false,
            "ticket_hotel_strategy" to ExitStrategy.APP_OR_CUSTOM_TABS.name,
            "ticket_exit_strategy" to ExitStrategy.CUSTOM_TABS.name
        )

    }

    // Null without a FirebaseApp (a build without Firebase project settings): the in-app defaults hold
    private val remoteConfig: FirebaseRemoteConfig? by lazy {
        val defaultConfig: FirebaseRemoteConfig =
            runCatching { FirebaseApp.getInstance() }.getOrNull()?.get(RemoteConfigComponent::class.java)?.get("firebase")
                ?: return@lazy null

        // 3600 * 24 seconds is one day, so within a day fetches reuse cached values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600 * 24)
            .build()

        // Apply the settings and in-app defaults.
        Tasks.whenAll(
            defaultConfig.setConfigSettingsAsync(configSettings),
            defaultConfig.setDefaultsAsync(defaults)
        ).continueWith {
            // Fetch and activate the remote values
            defaultConfig.fetchAndActivate()
        }
        defaultConfig
    }

    /**
     * The map iterates over the default keys only and ignores the default values, so each entry is
     * resolved through getString's override, remote and default order.
     */
    override fun getAll(): Map<String, String> {
        return defaults
            .mapValues { (key, value) -> getString(key) }
    }

    override fun getExperiments(): Map<String, String> {
        // Experiment keys come only from remote config, so without a FirebaseApp this returns an
        // empty map.
        val experiments = remoteConfig?.getKeysByPrefix("experiment_").orEmpty()
        return experiments.map { it to getString(it) }.toMap()
    }


    private fun getBoolean(key: String): Boolean {
        return if (sharedPreferences.contains(key)) {
            // Overrides are stored as strings, so any text other than a case-insensitive "true"
            // reads as false.
            sharedPreferences.getString(key, null)!!.toBoolean()
        } else {
            remoteConfig?.getBoolean(key) ?: defaults.getValue(key) as Boolean
        }
    }

    private fun getString(key: String): String {
        return if (sharedPreferences.contains(key)) {
            sharedPreferences.getString(key, null)!!
        } else {
            remoteConfig?.getValue(key)?.asString() ?: defaults.getValue(key).toString()
        }
    }

    override fun overrideFeatureFlag(key: String, value: String) {
        with(sharedPreferences.edit()) {
            putString(key, value)
            apply()
        }
    }

    /**
     * This removes every entry in this preferences file, not only flag overrides.
     */
    override fun clearOverrides() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
    }

    override fun getCanShowRatePrompt(): Boolean = getBoolean("canShowRatePrompt")

    override fun getHotelExitStrategy(): ExitStrategy {
        return getString("ticket_hotel_strategy").toExitStrategy()
    }

    override fun getTicketExitStrategy(): ExitStrategy {
        return getString("ticket_exit_strategy").toExitStrategy()
    }

    override fun isShowingTroniconTimelines(): Boolean =
        getBoolean("feature_is_tronicon_timeline_enabled")

    override fun isFeedbackEnabled() = getBoolean("feature_isFeedbackEnabled")

    override fun isZenmeroLoginEnabled() = getBoolean("feature_socialLogin_zenmero")

    override fun isFacebookLoginEnabled() = getBoolean("feature_socialLogin_facebook")

    override fun isGoogleLoginEnabled() = getBoolean("feature_socialLogin_google")
}

/**
 * valueOf throws IllegalArgumentException when an override or remote value names no ExitStrategy
 * constant.
 */
private fun String.toExitStrategy() = ExitStrategy.valueOf(this)
