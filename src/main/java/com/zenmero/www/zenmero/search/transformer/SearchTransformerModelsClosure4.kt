/*
 * Folds each search Result into the current SearchStatus to produce the next one.
 */
package com.zenmero.www.zenmero.search.transformer

import io.reactivex.functions.BiFunction

internal object SearchTransformerModelsClosure4 : BiFunction<SearchTransformer.SearchStatus, SearchTransformer.Result, SearchTransformer.SearchStatus> {
    /**
     * InFlight replaces the whole status, clearing the old result and error. Success clears any
     * error. Failed keeps the previous result and adds the error.
     */
    override fun apply(current: SearchTransformer.SearchStatus, nextResult: SearchTransformer.Result) =
            when (nextResult) {
                is SearchTransformer.Result.InFlight -> SearchTransformer.SearchStatus(nextResult.from, nextResult.to, isInflight = true, result = null, error = null)
                is SearchTransformer.Result.Success -> current.copy(isInflight = false, result = nextResult.result, error = null)
                is SearchTransformer.Result.Failed -> current.copy(isInflight = false, error = nextResult.error)
            }
}
