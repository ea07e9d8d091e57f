/*
 * Wraps the search service taken from the parent closure's transformer in a one-item Observable,
 * calling get() each time call runs.
 */
package com.zenmero.www.zenmero.search.transformer

import com.zenmero.www.zenmero.api.search.SearchService
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class SearchTransformerModelsClosure2x1(private val flatMap: SearchTransformerModelsClosure2) :
  Callable<Observable<SearchService>> {
  override fun call() = Observable.just<SearchService>(flatMap.transformer.searchService.get())
}
