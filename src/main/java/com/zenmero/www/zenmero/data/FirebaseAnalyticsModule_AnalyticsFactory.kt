/*
 * Wraps the Firebase Analytics instance together with WorkManager in the app's own analytics type.
 * The import alias keeps the two same-named classes apart, and each get builds a new wrapper.
 */
package com.zenmero.www.zenmero.data

import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.Factory
import javax.inject.Provider
import com.zenmero.analytics.FirebaseAnalytics as ZenmeroFirebaseAnalytics

class `FirebaseAnalyticsModule_Analytics$app_releaseFactory`(
  private val firebaseAnalyticsProvider: Provider<FirebaseAnalytics>,
  private val workManagerProvider: Provider<WorkManager>
) : Factory<ZenmeroFirebaseAnalytics> {
  override fun `get`(): ZenmeroFirebaseAnalytics {
    val firebaseAnalytics = firebaseAnalyticsProvider.get()
    val workManager = workManagerProvider.get()
    return ZenmeroFirebaseAnalytics(firebaseAnalytics, workManager)
  }
}
