/*
 * Provides SharedPreferenceHistoryStore by building a HistoryStoreComponent around the bound
 * SharedPreferences and returning its history store.
 */
package com.zenmero.www.zenmero.data

import android.content.SharedPreferences
import com.zenmero.www.zenmero.store.history.HistoryStoreComponent
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `HistoryStoreModule_HistoryStore$app_releaseFactory`(
  private val preferencesProvider: Provider<SharedPreferences>
) : Factory<SharedPreferenceHistoryStore> {

  /**
   * Each get() builds a new component that wraps the preferences object the provider returns at
   * that moment. A null store throws a NullPointerException.
   */
  override fun get(): SharedPreferenceHistoryStore = Preconditions.checkNotNull(
    HistoryStoreComponent.builder().sharedPreference(preferencesProvider.get()).build().historyStore(),
    "Cannot return null from a non-@Nullable @Provides method"
  )

}
