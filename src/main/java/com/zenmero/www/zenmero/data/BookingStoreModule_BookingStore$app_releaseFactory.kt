/*
 * Builds the BookingStore by creating a BookingStoreComponent and asking it for its store. The
 * component gets the Application, the IO coroutine dispatcher, a fixed database name and the
 * injected Moshi instance.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.zenmero.store.booking.BookingStore
import com.zenmero.store.booking.BookingStoreComponent
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

class `BookingStoreModule_BookingStore$app_releaseFactory`(
  private val appProvider: Provider<Application>,
  private val moshiProvider: Provider<Moshi>
) : Factory<BookingStore> {
  /**
   * Each call reads both providers and creates a new component. A null store fails here with a
   * NullPointerException.
   */
  override fun get(): BookingStore = Preconditions.checkNotNull(
    BookingStoreComponent.create(
      appProvider.get(),
      Dispatchers.IO,
      "bookings.db",
      moshiProvider.get()
    ).bookingStore(),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
