package com.zenmero.ui.search.presenter

import com.zenmero.distanceunit.DistanceUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class SearchResultsPresenterStartClosure2(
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

        val modelUpdate = SearchResultsPresenterStartClosure2x1(this, lastModel)
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = SearchResultsPresenterStartClosure2x2(this))

        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = SearchResultsPresenterStartClosure2x3(presenter, modelUpdate, lastModel)
        )

        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = SearchResultsPresenterStartClosure2x4(presenter, modelUpdate, lastModel)
        )

        scope.launch(block = SearchResultsPresenterStartClosure2x5(presenter, modelUpdate, lastModel))
    }
}
