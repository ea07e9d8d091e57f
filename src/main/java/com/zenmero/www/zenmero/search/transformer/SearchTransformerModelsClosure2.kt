/*
 * Turns a search-pair change plus a currency into a stream of search results. When both endpoints
 * are present, it emits InFlight first and then runs the deferred chain on the transformer's
 * scheduler. Each item that chain yields goes through a lookup built from the names, coordinates
 * and currency, and is then mapped with the action. Otherwise it emits only InFlight.
 */
package com.zenmero.www.zenmero.search.transformer

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.Currency

internal class SearchTransformerModelsClosure2(internal val transformer: SearchTransformer) :
        Function<Pair<SearchTransformer.Action.SearchPairChanged, Currency>, Observable<out SearchTransformer.Result>> {
    override fun apply(pair: Pair<SearchTransformer.Action.SearchPairChanged, Currency>): Observable<out SearchTransformer.Result> {
        val action = pair.first
        val currency = pair.second
        // Both endpoints are required; without them no lookup runs.
        return if (action.from != null && action.to != null) {
            val fromName = action.from.canonicalName
            // Coordinates become "lat,lng" (52.5 and 13.4 give "52.5,13.4"), or null if either
            // part is missing.
            val fromLatLng = if (action.from.lat != null && action.from.lng != null) "${action.from.lat},${action.from.lng}" else null
            val toName = action.to.canonicalName
            val toLatLng = if (action.to.lat != null && action.to.lng != null) "${action.to.lat},${action.to.lng}" else null
            Observable.defer(SearchTransformerModelsClosure2x1(this))
                    .flatMapSingle(SearchTransformerModelsClosure2x2(this, fromName, toName, fromLatLng, toLatLng, currency))
                    .map(SearchTransformerModelsClosure2x3(action))
                    .subscribeOn(transformer.scheduler)
                    .startWith(SearchTransformer.Result.InFlight(action.from, action.to))
        } else {
            Observable.just(SearchTransformer.Result.InFlight(action.from, action.to))
        }
    }
}
