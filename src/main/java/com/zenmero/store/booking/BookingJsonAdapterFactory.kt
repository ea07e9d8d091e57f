/*
 * Exposes one shared, Kotshi-generated Moshi adapter factory for the booking JSON types through a
 * static field.
 */
package com.zenmero.store.booking

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiJsonAdapterFactory

@KotshiJsonAdapterFactory
abstract class BookingJsonAdapterFactory : JsonAdapter.Factory {
  companion object {
    @JvmField
    val INSTANCE: BookingJsonAdapterFactory = KotshiBookingJsonAdapterFactory()
  }
}
