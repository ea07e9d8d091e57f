/*
 * Hands out one of several objects from a single provider. The module number picks both the cast
 * applied to that provider's value and what is derived from it.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.DaggerZenmeroApiComponent
import com.zenmero.store.config.SharedPreferencesConfigStore
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.HttpUrl

/**
 * Serves several providers; [module] selects which one. Cases 0-5 take the API component,
 * case 6 the base URL and every other case the config store.
 */
class `ProductionApiModule_LogService$app_releaseFactory`(
  private val apiComponentProvider: Provider<*>,
  val module: Int
) : Factory<Any> {
  /**
   * Each call fetches and casts the provider's value anew, so a module number that does not match
   * the provider's real type fails with ClassCastException only when get runs.
   */
  override fun `get`(): Any = when (module) {
      0 -> (apiComponentProvider.get() as DaggerZenmeroApiComponent).logService()
      1 -> (apiComponentProvider.get() as DaggerZenmeroApiComponent).autocompleteService()
      2 -> (apiComponentProvider.get() as DaggerZenmeroApiComponent).hotelService()
      3 -> (apiComponentProvider.get() as DaggerZenmeroApiComponent).notificationService()
      4 -> (apiComponentProvider.get() as DaggerZenmeroApiComponent).scheduleService()
      5 -> (apiComponentProvider.get() as DaggerZenmeroApiComponent).searchService()
      6 -> (apiComponentProvider.get() as HttpUrl).resolve("api/")!!
      else -> (apiComponentProvider.get() as SharedPreferencesConfigStore).load().endpoint.let(HttpUrl::get)
  }
}
