/*
 * Publishes an autocomplete model. It stores the model as the current one before sending, so later
 * copies build on it even when trySend fails.
 */
package com.zenmero.ui.autocomplete.search

import java.util.concurrent.atomic.AtomicReference

internal class AutocompleteModelSender(
    private val closure: AutocompletePresenterStart,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>
) : (AutocompletePresenter.Model) -> Unit {

    override fun invoke(model: AutocompletePresenter.Model) {
        currentModel.set(model)
        closure.presenter._models.trySend(model)
    }
}
