package com.zenmero.ui.autocomplete.search

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class AutocompletePresenterStartClosure2x3(
    private val presenter: AutocompletePresenter,
    private val sendModel: (AutocompletePresenter.Model) -> Unit,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.historyStore.history.consumeEach { historyList ->
            historyList.flatMap { entry ->
                listOf(
                    entry.from.getAsAutocompletePlace()
                        .copy(kind = "history"), entry.to.getAsAutocompletePlace()
                        .copy(kind = "history")
                )
            }.distinctBy { it.canonicalName }
                .filter { it != presenter.otherPlace }
                .also {
                    val updatedHistory = currentModel.get()!!
                        .copy(
                            history = it,
                            response = if (currentModel.get()!!.response.isEmpty()) it else presenter.mergeResponseAndHistory(
                                currentModel.get()!!.response,
                                it
                            )
                        )
                    sendModel(updatedHistory)
                }
        }
    }
}
