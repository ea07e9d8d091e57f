/*
 * Dagger wiring that serves FileSystemBookingStore wherever a BookingStore is requested, and
 * builds a Moshi instance that uses the booking adapter factory.
 */
package com.zenmero.store.booking

import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [BookingStoreModule.Providers::class])
abstract class BookingStoreModule {


  @Binds
  abstract fun provideBookingStore(bookingStore: FileSystemBookingStore) : BookingStore

  @Module
  object Providers {

    @Provides
    @JvmStatic
    fun moshi() : Moshi {
      return Moshi.Builder().add(BookingJsonAdapterFactory.INSTANCE).build()
    }
  }
}
