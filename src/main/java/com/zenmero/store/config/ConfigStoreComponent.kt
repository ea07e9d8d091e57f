/*
 * Declares a component built from a context and a default URL; both builder setters must be called
 * before build.
 */
package com.zenmero.store.config

import android.content.Context

interface ConfigStoreComponent {
  interface Builder {
    fun context(context: Context): Builder

    fun defaultUrl(url: String): Builder

    fun build(): ConfigStoreComponent
  }

  fun configStore(): SharedPreferencesConfigStore

  companion object {
    fun builder(): Builder = DaggerConfigStoreComponent.Builder()
  }
}
