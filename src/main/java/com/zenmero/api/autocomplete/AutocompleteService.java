/*
 * Retrofit suspending GET that sends a query plus country and language codes and returns the full
 * Response wrapping an AutocompleteResponse, status included.
 */
package com.zenmero.api.autocomplete;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AutocompleteService {
    @GET("1.5/json/autocomplete")
    Object autocomplete(@Query("query") String query,
                        @Query("countryCode") String countryCode,
                        @Query("languageCode") String languageCode,
                        Continuation<? super Response<AutocompleteResponse>> continuation);
}
