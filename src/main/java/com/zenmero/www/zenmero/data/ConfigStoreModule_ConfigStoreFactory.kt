/*
 * Provides the SharedPreferencesConfigStore by building a ConfigStoreComponent with the
 * Application as context and a fixed default URL, then reading the store from that component.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.zenmero.store.config.ConfigStoreComponent
import com.zenmero.store.config.SharedPreferencesConfigStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConfigStoreModule_ConfigStoreFactory(
  private val contextProvider: Provider<Application>
) : Factory<SharedPreferencesConfigStore> {
  /**
   * The default URL is written into this line rather than injected, so changing it means editing
   * this call. A null store throws a NullPointerException.
   */
  override fun get(): SharedPreferencesConfigStore = Preconditions.checkNotNull(
    ConfigStoreComponent.builder().context(contextProvider.get()).defaultUrl("https://services.example/").build().configStore(),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
