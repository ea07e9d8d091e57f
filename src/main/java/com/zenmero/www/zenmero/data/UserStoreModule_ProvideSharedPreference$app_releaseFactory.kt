/*
 * Provides the Application's default SharedPreferences, read through
 * android.preference.PreferenceManager.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `UserStoreModule_ProvideSharedPreference$app_releaseFactory`(
  private val appProvider: Provider<Application>
) : Factory<SharedPreferences> {

  /**
   * getDefaultSharedPreferences opens the same per-app default file on every call, so each get()
   * returns preferences backed by that one file.
   */
  override fun get(): SharedPreferences = Preconditions.checkNotNull(
    PreferenceManager.getDefaultSharedPreferences(appProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
