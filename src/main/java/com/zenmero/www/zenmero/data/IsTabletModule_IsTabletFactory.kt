/*
 * Builds app-wide services from one provider whose value type depends on the module number. These
 * are a tablet flag from resources, Firebase and location clients, config, feature, feedback,
 * history and tutorial stores, an id generator and default shared preferences.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenmero.featureflags.SharedPreferenceFeatureFlags
import com.zenmero.locales.Locales
import com.zenmero.store.config.ConfigStoreComponent
import com.zenmero.store.config.DaggerConfigStoreComponent
import com.zenmero.store.feedback.DaggerFeedbackStoreComponent
import com.zenmero.store.feedback.FeedbackStoreComponent
import com.zenmero.store.tutorial.DaggerTutorialStoreComponent
import com.zenmero.store.tutorial.TutorialStoreComponent
import com.zenmero.uidgenerator.UidGenerator
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.history.HistoryStoreComponent
import com.zenmero.www.zenmero.store.history.SearchHistoryConverter
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Serves several providers; [module] selects which one. Cases 4 and 5 take shared preferences,
 * case 9 a boolean and every other case the application.
 */
class IsTabletModule_IsTabletFactory(
  private val appProvider: Provider<*>,
  val module: Int
) : Factory<Any> {
  /**
   * The provider value is cast per case, so the provider paired with a module number must yield
   * exactly the type that case casts to, or get throws ClassCastException.
   */
  override fun `get`(): Any = when (module) {
      0 -> (appProvider.get() as Application).resources.getBoolean(R.bool.isTablet)
      1 -> FirebaseAnalytics.getInstance(appProvider.get() as Application)
      2 -> {
        val app = appProvider.get() as Application
        val builder = ConfigStoreComponent.builder()
        builder.context(app)
        builder.defaultUrl("https://services.routeplanner.example/")
        (builder.build() as DaggerConfigStoreComponent).configStore()
      }
      3 -> {
        val app = appProvider.get() as Application
        // Feature flags use their own private preferences file, separate from the default shared
        // preferences returned by the else case.
        val featurePreferences = app.getSharedPreferences("com.zenmero.config.features",
            Context.MODE_PRIVATE)
        SharedPreferenceFeatureFlags(featurePreferences)
      }
      4 -> {
        // Cases 4 and 5 build a new store component around the given preferences on every call, so
        // each get returns an object from a fresh component.
        val preferences = appProvider.get() as SharedPreferences
        (FeedbackStoreComponent.factory().create(preferences) as DaggerFeedbackStoreComponent)
            .feedbackStore()
      }
      5 -> {
        val preferences = appProvider.get() as SharedPreferences
        val builder = HistoryStoreComponent.builder()
        builder.sharedPreference(preferences)
        builder.build().historyStore()
      }
      6 -> LocationServices.getFusedLocationProviderClient(appProvider.get() as Application)
      7 -> LocationServices.getSettingsClient(appProvider.get() as Application)
      8 -> {
        val app = appProvider.get() as Application
        val builder = TutorialStoreComponent.builder()
        builder.context(app)
        (builder.build() as DaggerTutorialStoreComponent).configStore()
      }
      9 -> {
        val isDebug = appProvider.get() as Boolean
        // The country code is read once per get call and passed into the generator together with
        // the debug flag.
        val countryCode = Locales.countryCode()
        UidGenerator(countryCode, isDebug)
      }
      else -> PreferenceManager.getDefaultSharedPreferences(appProvider.get() as Application)
  }
}
