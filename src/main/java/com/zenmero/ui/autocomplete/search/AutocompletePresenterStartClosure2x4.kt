package com.zenmero.ui.autocomplete.search

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class AutocompletePresenterStartClosure2x4(
    private val presenter: AutocompletePresenter,
    private val sendModel: (AutocompletePresenter.Model) -> Unit,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.autocompleteInteractor.results.consumeEach { response ->
            (response.response?.takeIf { response.query == currentModel.get()!!.query }
                ?.let { res ->
                    // every field is passed so the last two flags can be reset to false
                    currentModel
                        .get()!!
                        .copy(
                            currentModel.get()!!.query,
                            response = presenter.mergeResponseAndHistory(
                                res.results,
                                currentModel.get()!!.history
                            ),
                            additionalResults = res.results,
                            history = currentModel.get()!!.history,
                            isLoading = response.isLoading,
                            hasCurrentLocation = currentModel.get()!!.hasCurrentLocation,
                            error = response.error,
                            canSelectCurrentLocation = false,
                            false
                        )
                } ?: response.run {
                    currentModel
                        .get()!!
                        .copy(
                            currentModel.get()!!.query,
                            response = presenter.mergeResponseAndHistory(
                                currentModel.get()!!.response,
                                currentModel.get()!!.history
                            ),
                            additionalResults = currentModel.get()!!.additionalResults,
                            history = currentModel.get()!!.history,
                            isLoading = isLoading,
                            hasCurrentLocation = currentModel.get()!!.hasCurrentLocation,
                            error = error,
                            canSelectCurrentLocation = false,
                            false
                        )
                }).also { updatedHistory ->
                sendModel(updatedHistory)
            }
        }
    }
}
