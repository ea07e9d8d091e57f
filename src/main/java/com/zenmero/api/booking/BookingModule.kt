/*
 * Supplies BookingService to the component: a Moshi instance with the booking adapter factory
 * backs Retrofit's JSON converter, and the coroutine call adapter lets service methods return
 * Deferred.
 */
package com.zenmero.api.booking

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object BookingModule {
  @Provides
  @JvmStatic
  fun bookingService(baseUrl: HttpUrl, client: OkHttpClient): BookingService {
    val moshi = Moshi.Builder()
        .add(BookingJsonAdapterFactory.INSTANCE)
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create<BookingService>(BookingService::class.java)
  }
}
