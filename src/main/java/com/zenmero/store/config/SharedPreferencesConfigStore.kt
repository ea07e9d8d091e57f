/*
 * Persists the endpoint under the "endpoint_url" key, falling back to the default URL when nothing
 * has been saved.
 */
package com.zenmero.store.config

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferencesConfigStore(
  private val preferences: SharedPreferences,
  private val defaultEndpoint: String
) {
  fun load(): Config {
    // The default applies only while the key is absent, such as before the first save or after
    // clear.
    val endpoint = preferences.getString("endpoint_url", defaultEndpoint)!!
    return Config(endpoint)
  }

  fun save(config: Config) {
    // commit = true writes synchronously, blocking the caller until the value reaches disk instead
    // of applying it in the background.
    preferences.edit(commit = true) { putString("endpoint_url", config.endpoint) }
  }

  /** Forgets the saved config, so [load] answers with the defaults again. */
  fun clear() {
    preferences.edit(commit = true) { remove("endpoint_url") }
  }
}
