/*
 * Retrofit definition of a GET search call by origin and destination names or positions, plus
 * currency and language codes. Every parameter is nullable.
 */
package com.zenmero.www.zenmero.api.search

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {

    @GET("search")
    fun search(
            @Query("oName") origin: String?,
            @Query("dName") destination: String?,
            @Query("oPos") originPosition: String?,
            @Query("dPos") destinationPosition: String?,
            @Query("currencyCode") currencyCode: String?,
            @Query("languageCode") languageCode: String?
    ): Single<Result<ResponseBody>>

}
