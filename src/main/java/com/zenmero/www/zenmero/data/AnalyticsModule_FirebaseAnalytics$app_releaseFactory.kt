/*
 * Supplies the app's FirebaseAnalytics instance to the dependency graph by looking it up from the
 * injected Application each time get() is called.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `AnalyticsModule_FirebaseAnalytics$app_releaseFactory`(provider: Provider<Application>) : Factory<FirebaseAnalytics> {

  private val appProvider: Provider<Application> = provider

  override fun get(): FirebaseAnalytics {
    val app = appProvider.get()
    // Preconditions.checkNotNull throws a NullPointerException with the message below if
    // getInstance ever returns null.
    return Preconditions.checkNotNull(
      FirebaseAnalytics.getInstance(app),
      "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
