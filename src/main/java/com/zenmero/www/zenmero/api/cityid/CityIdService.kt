/*
 * Declares the Retrofit call that looks up a hotel city, a GET to "HotelCity" relative to the
 * bound base URL.
 */
package com.zenmero.www.zenmero.api.cityid

import com.zenmero.www.zenmero.api.cityid.model.HotelCityResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface CityIdService {
  /**
   * Only provider is required; Retrofit drops null pos, name or googlePlaceId from the query, and
   * Result wraps HTTP or network failures.
   */
  @GET("HotelCity")
  fun cityId(
    @Query("provider") provider: String,
    @Query("pos") positionString: String?,
    @Query("name") placeCanonicalName: String?,
    @Query("googlePlaceId") googlePlaceId: String?
  ): Single<Result<HotelCityResponse>>
}
