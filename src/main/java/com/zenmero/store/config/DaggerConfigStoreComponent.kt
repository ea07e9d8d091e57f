/*
 * Builds the config store by hand: the builder collects a context and default URL, checks both at
 * build time, and configStore opens the private "com.zenmero.config" preferences for each new
 * store.
 */
package com.zenmero.store.config

import android.content.Context
import dagger.internal.Preconditions

class DaggerConfigStoreComponent internal constructor(
  private val context: Context,
  private val defaultUrl: String
) : ConfigStoreComponent {

  /**
   * Each call returns a new store object, but all read and write the same preferences file.
   */
  override fun configStore(): SharedPreferencesConfigStore {
    val preferences = context.getSharedPreferences("com.zenmero.config", Context.MODE_PRIVATE)
    return SharedPreferencesConfigStore(preferences, defaultUrl)
  }

  internal class Builder : ConfigStoreComponent.Builder {
    private var context: Context? = null
    private var defaultUrl: String? = null

    override fun context(context: Context): ConfigStoreComponent.Builder {
      this.context = context
      return this
    }

    override fun defaultUrl(url: String): ConfigStoreComponent.Builder {
      this.defaultUrl = url
      return this
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
     * was skipped, so the !! below cannot fail.
     */
    override fun build(): ConfigStoreComponent {
      Preconditions.checkBuilderRequirement(context, Context::class.java)
      Preconditions.checkBuilderRequirement(defaultUrl, String::class.java)
      return DaggerConfigStoreComponent(context!!, defaultUrl!!)
    }
  }
}
