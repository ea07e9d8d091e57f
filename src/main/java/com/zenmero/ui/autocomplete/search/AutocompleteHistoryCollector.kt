/*
 * Turns each search-history update into history suggestions. It merges them into the autocomplete
 * model together with any server results already shown.
 */
package com.zenmero.ui.autocomplete.search

import com.zenmero.ui.onboarding.asAutocompletePlace
import com.zenmero.www.zenmero.store.history.model.asRoutesPlace
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class AutocompleteHistoryCollector(
    private val presenter: AutocompletePresenter,
    private val sendModel: (AutocompletePresenter.Model) -> Unit,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both ends of every entry become suggestions of kind "history", in from-then-to order.
        // They are deduplicated by canonical name, keeping the first, and the place already chosen
        // for the other end is removed. For example, entries A→B and B→C with C as the other place
        // give A, B.
        presenter.historyStore.getHistory().consumeEach { historyList ->
            historyList.flatMap { entry ->
                listOf(
                    entry.from.asRoutesPlace.asAutocompletePlace
                        .copy(kind = "history"), entry.to.asRoutesPlace.asAutocompletePlace
                        .copy(kind = "history")
                )
            }.distinctBy { it.canonicalName }
                .filter { it.canonicalName != presenter.otherPlace?.canonicalName }
                .also {
                    // With no server response the history alone is shown; otherwise history and
                    // response are merged.
                    val updatedHistory = currentModel.get()!!
                        .copy(
                            history = it,
                            places = if (currentModel.get()!!.response.isEmpty()) it else presenter.mergeResponseAndHistory(
                                currentModel.get()!!.response,
                                it
                            )
                        )
                    sendModel(updatedHistory)
                }
        }
    }
}
