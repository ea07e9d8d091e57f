/*
 * Logs each Result at debug level through Timber before it is folded into the status.
 */
package com.zenmero.www.zenmero.search.transformer

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object SearchTransformerModelsClosure3 : Consumer<SearchTransformer.Result> {
    override fun accept(result: SearchTransformer.Result) {
        Timber.d("Next $result")
    }
}
