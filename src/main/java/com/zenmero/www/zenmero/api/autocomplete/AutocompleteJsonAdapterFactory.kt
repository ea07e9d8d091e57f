/*
 * Shares one Moshi adapter factory instance, backed by the Kotshi-generated subclass, to supply
 * adapters for @JsonSerializable models.
 */
package com.zenmero.www.zenmero.api.autocomplete

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiJsonAdapterFactory

@KotshiJsonAdapterFactory
abstract class AutocompleteJsonAdapterFactory : JsonAdapter.Factory {
  companion object {
    @JvmField val INSTANCE: AutocompleteJsonAdapterFactory = KotshiAutocompleteJsonAdapterFactory()
  }
}
