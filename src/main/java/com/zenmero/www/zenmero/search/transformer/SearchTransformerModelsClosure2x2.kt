/*
 * Adapts a SearchService into an RxJava Function that sends one search request with fixed route,
 * locations and currency, and yields a Single of the Retrofit Result wrapping the raw response
 * body.
 */
package com.zenmero.www.zenmero.search.transformer

import com.zenmero.www.zenmero.api.search.SearchService
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Currency
import okhttp3.ResponseBody

/**
 * Null locations are passed to search unchanged.
 */
internal class SearchTransformerModelsClosure2x2(
  private val flatMap: SearchTransformerModelsClosure2,
  private val from: String,
  private val to: String,
  private val fromLocation: String?,
  private val toLocation: String?,
  private val currency: Currency
) : Function<SearchService, Single<retrofit2.adapter.rxjava2.Result<ResponseBody>>> {
  /**
   * The language code is read from flatMap's transformer on every apply, not at construction; the
   * currency goes out as its ISO 4217 code.
   */
  override fun apply(it: SearchService) = it.search(
    from,
    to,
    fromLocation,
    toLocation,
    currency.currencyCode,
    flatMap.transformer.languageCode
  )
}
