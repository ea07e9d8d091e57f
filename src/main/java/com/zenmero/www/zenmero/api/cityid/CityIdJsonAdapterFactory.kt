/*
 * Shares one Moshi adapter factory instance, backed by the Kotshi-generated subclass, to supply
 * @JsonSerializable model adapters.
 */
package com.zenmero.www.zenmero.api.cityid

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiJsonAdapterFactory

@KotshiJsonAdapterFactory
abstract class CityIdJsonAdapterFactory : JsonAdapter.Factory {
  companion object {
    @JvmField val INSTANCE: CityIdJsonAdapterFactory = KotshiCityIdJsonAdapterFactory()
  }
}
