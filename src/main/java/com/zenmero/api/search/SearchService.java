/*
 * Retrofit suspending GET that sends origin and destination each as a name, a position string and
 * a place id, plus currency, language and a groupOperators flag, and returns the SearchResponse
 * body.
 */
package com.zenmero.api.search;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    @GET("1.5/json/search")
    Object search(@Query("oName") String oName,
                  @Query("dName") String dName,
                  @Query("oPos") String oPos,
                  @Query("dPos") String dPos,
                  @Query("oGooglePlaceId") String oGooglePlaceId,
                  @Query("dGooglePlaceId") String dGooglePlaceId,
                  @Query("currencyCode") String currencyCode,
                  @Query("languageCode") String languageCode,
                  @Query("groupOperators") boolean groupOperators,
                  Continuation<? super SearchResponse> continuation);
}
