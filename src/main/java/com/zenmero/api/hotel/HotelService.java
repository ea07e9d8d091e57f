/*
 * Retrofit suspending GETs for hotel lookups: a city id by provider, position, name and place id,
 * a hotel list for a place and date range, and details for one hotel id. Each returns the body
 * directly, so a non-success HTTP status surfaces as an exception, not as a value.
 */
package com.zenmero.api.hotel;

import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotelService {
    @GET("1.5/json/HotelCity")
    Object cityId(@Query("provider") String provider,
                  @Query("pos") String pos,
                  @Query("name") String name,
                  @Query("googlePlaceId") String googlePlaceId,
                  Continuation<? super HotelCityResponse> continuation);

    /**
     * zoom=12 is fixed in the path, so every list request carries it beside the annotated query
     * parameters.
     */
    @GET("1.5/json/HotelList?zoom=12")
    Object hotelList(@Query("name") String name,
                     @Query("pos") String pos,
                     @Query("googlePlaceId") String googlePlaceId,
                     @Query("arrivalDate") LocalDate arrivalDate,
                     @Query("departureDate") LocalDate departureDate,
                     @Query("currencyCode") String currencyCode,
                     @Query("languageCode") String languageCode,
                     Continuation<? super HotelListResponse> continuation);

    @GET("1.5/json/HotelInfo")
    Object hotelInfo(@Query("hotelId") String hotelId,
                     @Query("languageCode") String languageCode,
                     @Query("currencyCode") String currencyCode,
                     Continuation<? super HotelInfo> continuation);
}
