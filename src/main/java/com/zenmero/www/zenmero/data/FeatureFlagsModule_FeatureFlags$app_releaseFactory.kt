/*
 * Provides SharedPreferenceFeatureFlags backed by a preferences file that is opened by name from
 * the Application.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import android.content.Context
import com.zenmero.featureflags.SharedPreferenceFeatureFlags
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `FeatureFlagsModule_FeatureFlags$app_releaseFactory`(
  private val contextProvider: Provider<Application>
) : Factory<SharedPreferenceFeatureFlags> {

  /**
   * MODE_PRIVATE keeps the file private to this app. Renaming the file would make the flags read
   * from a new, empty preferences file.
   */
  override fun get(): SharedPreferenceFeatureFlags = Preconditions.checkNotNull(
    SharedPreferenceFeatureFlags(contextProvider.get().getSharedPreferences("com.zenmero.config.features", Context.MODE_PRIVATE)),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
