/*
 * Used as the sendModel of the search results collectors.
 */
package com.zenmero.ui.search.presenter

import java.util.concurrent.atomic.AtomicReference

// Remembers the latest model and publishes it to subscribers.
internal class SearchResultsModelSender(
    private val closure: SearchResultsPresenterStart,
    private val model: AtomicReference<SearchResultsPresenter.Model?>
) : (SearchResultsPresenter.Model) -> Unit {

    override fun invoke(newModel: SearchResultsPresenter.Model) {
        // Stored first so later copies build on it; trySend never suspends and drops the model if
        // the channel refuses it.
        model.set(newModel)
        closure.presenter._models.trySend(newModel)
    }
}
