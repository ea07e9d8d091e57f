/*
 * Folds each autocomplete interactor result into the current model, but only when the result's
 * query matches the user's current query. Results for any other query are dropped without sending
 * a model.
 */
package com.zenmero.ui.autocomplete.search

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class AutocompleteResultsCollector(
    private val presenter: AutocompletePresenter,
    private val sendModel: (AutocompletePresenter.Model) -> Unit,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Results are handled one at a time, in order, until the interactor's channel closes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A result with a payload and the current query replaces the shown response and merges it
        // again with history. Loading and error come from the result, and both selection shortcuts
        // are hidden. If the query is "pari", a result for "par" fails both query checks and
        // yields null, so nothing is sent.
        presenter.autocompleteInteractor.results.consumeEach { response ->
            (response.response?.takeIf { response.query == currentModel.get()!!.query }
                ?.let { res ->
                    // every field is passed so the last two flags can be reset to false
                    currentModel
                        .get()!!
                        .copy(
                            query = currentModel.get()!!.query,
                            places = presenter.mergeResponseAndHistory(
                                res.results,
                                currentModel.get()!!.history
                            ),
                            response = res.results,
                            history = currentModel.get()!!.history,
                            isLoading = response.isLoading,
                            isLoadingLocation = currentModel.get()!!.isLoadingLocation,
                            error = response.error,
                            canSelectCurrentLocation = false,
                            canSelectFromMap = false
                        )
                } ?: response.takeIf { it.query == currentModel.get()!!.query }?.run {
                    // A result with no payload but the current query keeps the previous response,
                    // merged again with history. Only its loading and error values are taken.
                    currentModel
                        .get()!!
                        .copy(
                            query = currentModel.get()!!.query,
                            places = presenter.mergeResponseAndHistory(
                                currentModel.get()!!.response,
                                currentModel.get()!!.history
                            ),
                            response = currentModel.get()!!.response,
                            history = currentModel.get()!!.history,
                            isLoading = isLoading,
                            isLoadingLocation = currentModel.get()!!.isLoadingLocation,
                            error = error,
                            canSelectCurrentLocation = false,
                            canSelectFromMap = false
                        )
                })?.also { updatedHistory ->
                sendModel(updatedHistory)
            }
        }
    }
}
