/*
 * Starts the search results presenter's workers in the given scope: one coroutine handles UI
 * events and three collectors each rebuild the shared latest model from their own source. All
 * three publish through one sender.
 */
package com.zenmero.ui.search.presenter

import com.zenmero.distanceunit.DistanceUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class SearchResultsPresenterStart(
    val presenter: SearchResultsPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Latest model, shared by the collectors so each update builds on the previous one
        val lastModel = AtomicReference<SearchResultsPresenter.Model?>(
            SearchResultsPresenter.Model(
                null,
                null,
                false,
                null,
                false,
                DistanceUnit.default,
                null,
                null,
                null
            )
        )

        val modelUpdate = SearchResultsModelSender(this, lastModel)
        // UNDISPATCHED runs each of these until its first suspension before launch returns, so
        // they are already consuming when invoke finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = SearchResultsEventHandler(this))

        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = SearchResultsRoutesCollector(presenter, modelUpdate, lastModel)
        )

        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = SearchResultsDistanceUnitCollector(presenter, modelUpdate, lastModel)
        )

        // Started in the default mode, so this collector begins only once the dispatcher schedules
        // it.
        scope.launch(block = SearchResultsNotificationCollector(presenter, modelUpdate, lastModel))
    }
}
