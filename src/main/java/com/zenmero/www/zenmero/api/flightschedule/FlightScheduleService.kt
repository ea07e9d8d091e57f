/*
 * Retrofit definition of a GET FlightSchedules call taking origin and destination names, locale
 * and currency. The raw body comes back wrapped in Result, so network failures arrive as values
 * rather than Single errors.
 */
package com.zenmero.www.zenmero.api.flightschedule

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface FlightScheduleService {
    @GET("FlightSchedules")
    fun schedules(
            @Query("oName") from: String,
            @Query("dName") to: String,
            @Query("locale") locale: String,
            @Query("currencyCode") currencyCode: String
    ): Single<Result<ResponseBody>>
}
