/*
 * Two Retrofit suspending GETs that return a ScheduleResponse body: one takes a search string and
 * an origin date-time, the other origin and destination names. Both also send a Locale and a
 * currency code.
 */
package com.zenmero.api.schedule;

import java.util.Locale;

import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDateTime;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScheduleService {
    @GET("1.5/json/schedules")
    Object schedules(@Query("searchData") String searchData,
                     @Query("locale") Locale locale,
                     @Query("currencyCode") String currencyCode,
                     @Query("oDateTime") LocalDateTime localDateTime,
                     Continuation<? super ScheduleResponse> continuation);

    @GET("1.5/json/flightschedules")
    Object flightSchedules(@Query("oName") String oName,
                           @Query("dName") String dName,
                           @Query("locale") Locale locale,
                           @Query("currencyCode") String currencyCode,
                           Continuation<? super ScheduleResponse> continuation);
}
