/*
 * Declares a Retrofit GET of all bookings, sending lastUpdated and sessionId as query parameters
 * and returning a BookingResponse through a Kotlin coroutine Continuation.
 */
package com.zenmero.api.ticket;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TicketService {

  @GET("1.5/json/user/bookings/all")
  Object list(
    @Query("lastUpdated") String lastUpdated,
    @Query("sessionId") String sessionId,
    Continuation<? super BookingResponse> continuation
  );

}
