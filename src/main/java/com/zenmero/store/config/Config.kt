/*
 * Holds the endpoint URL that SharedPreferencesConfigStore loads and saves.
 */
package com.zenmero.store.config

data class Config(
  val endpoint: String
)
