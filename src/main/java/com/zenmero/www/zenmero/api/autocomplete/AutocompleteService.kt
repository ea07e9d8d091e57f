/*
 * Declares the Retrofit autocomplete call, a GET to "autocomplete" resolved against the bound base
 * URL.
 */
package com.zenmero.www.zenmero.api.autocomplete

import com.zenmero.www.zenmero.api.autocomplete.model.AutocompleteResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface AutocompleteService {
  /**
   * Retrofit leaves null countryCode or languageCode out of the query; Result carries HTTP and
   * network failures instead of erroring the Single.
   */
  @GET("autocomplete")
  fun autocomplete(
    @Query("query") query: String,
    @Query("countryCode") countryCode: String?,
    @Query("languageCode") languageCode: String?
  ): Single<Result<AutocompleteResponse>>
}
