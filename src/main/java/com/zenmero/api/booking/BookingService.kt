/*
 * Retrofit bookings-list call; a null lastUpdated is left out of the query, and sessionId is sent
 * as the Authorization header.
 */
package com.zenmero.api.booking

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BookingService {

  @GET("user/bookings/all")
  fun list(@Query("lastUpdated") lastUpdated: String?,
           @Header("Authorization") sessionId: String):
      Deferred<BookingResponse>
}
