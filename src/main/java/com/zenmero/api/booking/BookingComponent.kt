/*
 * Dagger component that turns a caller-supplied OkHttpClient and base HttpUrl into a
 * BookingService; both must be bound through the builder before build(), and BookingModule wires
 * them into Retrofit.
 */
package com.zenmero.api.booking

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Component(modules = [BookingModule::class])
@Singleton
interface BookingComponent {

  @Component.Builder
  interface Builder {

    @BindsInstance
    fun client(client: OkHttpClient): Builder

    @BindsInstance
    fun baseUrl(url: HttpUrl): Builder

    fun build(): BookingComponent
  }

  fun bookingService(): BookingService

  companion object {
    fun builder(): Builder = DaggerBookingComponent.builder()
  }
}
