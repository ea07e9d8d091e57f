/*
 * Dagger component that builds the history store graph: the caller must pass SharedPreferences to
 * the builder before build, and SearchHistoryConverterModule supplies Moshi and the preference
 * wrapper.
 */
package com.zenmero.www.zenmero.store.history

import android.content.SharedPreferences
import dagger.BindsInstance
import dagger.Component

@Component(
  modules = [SearchHistoryConverterModule::class]
)
interface HistoryStoreComponent {
  @Component.Builder
  interface Builder {
    @BindsInstance
    fun sharedPreference(sharedPreferences: SharedPreferences): Builder

    fun build(): HistoryStoreComponent
  }

  companion object {
    fun builder(): HistoryStoreComponent.Builder = DaggerHistoryStoreComponent.builder()
  }

  fun historyStore(): SharedPreferenceHistoryStore
}
