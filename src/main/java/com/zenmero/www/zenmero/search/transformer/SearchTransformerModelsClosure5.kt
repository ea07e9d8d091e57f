/*
 * Logs each folded SearchStatus at debug level through Timber, after the scan step.
 */
package com.zenmero.www.zenmero.search.transformer

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object SearchTransformerModelsClosure5 : Consumer<SearchTransformer.SearchStatus> {
    override fun accept(status: SearchTransformer.SearchStatus) {
        Timber.d("State $status")
    }
}
