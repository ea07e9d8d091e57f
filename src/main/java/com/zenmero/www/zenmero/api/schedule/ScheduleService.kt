/*
 * Retrofit definition of a GET Schedules call carrying search data, locale, currency and a
 * departure date-time. Its raw body comes back inside Result, so network failures become values
 * rather than Single errors.
 */
package com.zenmero.www.zenmero.api.schedule

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleService {
    @GET("Schedules")
    fun schedules(
            @Query("searchData") data: String,
            @Query("locale") locale: String,
            @Query("currencyCode") currencyCode: String,
            @Query(value = "oDateTime", encoded = true) leaveDateTime: String // sent without further URL-encoding
    ): Single<Result<ResponseBody>>
}
