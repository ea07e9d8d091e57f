/*
 * Turns a raw search HTTP result into a success or failure outcome tagged with the action's from
 * and to values.
 */
package com.zenmero.www.zenmero.search.transformer

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result

internal class SearchTransformerModelsClosure2x3(private val action: SearchTransformer.Action.SearchPairChanged) :
  Function<Result<ResponseBody>, SearchTransformer.Result> {
  override fun apply(result: Result<ResponseBody>): SearchTransformer.Result {
    val response = result.response()
    return when {
      // Success needs no transport error, a present response and a 2xx status, and then the body
      // is read fully into a string.
      !result.isError && response != null && response.isSuccessful -> SearchTransformer.Result.Success(
        action.from!!,
        action.to!!,
        response.body()!!.string()
      )
      // A non-2xx response fails with an HttpException, and any other case fails with the result's
      // own error.
      !result.isError && response != null ->
        SearchTransformer.Result.Failed(action.from!!, action.to!!, HttpException(response))
      else -> SearchTransformer.Result.Failed(action.from!!, action.to!!, result.error()!!)
    }
  }
}
