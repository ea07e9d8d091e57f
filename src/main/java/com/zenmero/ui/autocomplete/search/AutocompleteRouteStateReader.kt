/*
 * Takes one state from the presenter's route synchronizer and stores on the presenter the place at
 * the end not being edited. It disallows choosing the current location when that end already uses
 * it.
 */
package com.zenmero.ui.autocomplete.search

import com.zenmero.ui.onboarding.asAutocompletePlace
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class AutocompleteRouteStateReader(
    private val presenter: AutocompletePresenter,
    private val sendModel: (AutocompletePresenter.Model) -> Unit,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until one state arrives; each call handles only that one state.
        presenter.routeSynchronizer.state.receive().also { status ->
            presenter.otherPlace =
                (if (presenter.isUpdatingFrom) status.to?.asAutocompletePlace
                else status.from?.asAutocompletePlace)
            (if (presenter.isUpdatingFrom) status.to else status.from)
                .also { otherLocation ->
                    presenter.canSelectCurrentLocation = otherLocation?.kind != "current_location"
                }
        }

        // Needs a model already held in currentModel, or the !! throws; only
        // canSelectCurrentLocation changes.
        sendModel(
            currentModel.get()!!.copy(
                canSelectCurrentLocation = presenter.canSelectCurrentLocation
            )
        )
    }
}
