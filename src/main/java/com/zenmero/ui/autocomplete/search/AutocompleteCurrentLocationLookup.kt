/*
 * Picks the device's current location as the autocomplete place. It shows a loading flag while the
 * location is looked up and an error when none is found.
 */
package com.zenmero.ui.autocomplete.search

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class AutocompleteCurrentLocationLookup(
    private val presenter: AutocompletePresenter,
    private val sendModel: (AutocompletePresenter.Model) -> Unit,
    private val currentModel: AtomicReference<AutocompletePresenter.Model?>,
    private val launchScope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without location permission nothing is sent, and the model stays as it was.
        presenter.checkPermissions
            .takeIf { it.hasPermission() }
            ?.run {
                sendModel(
                    currentModel.get()!!.copy(
                        isLoadingLocation = true
                    )
                )
                // A found place goes to placeSelected. A null place clears the loading flag and
                // sets an error instead.
                presenter.getCurrentLocation()?.also { place ->
                    presenter.placeSelected(place)
                } ?: sendModel(
                    currentModel.get()!!.copy(
                        isLoadingLocation = false,
                        error = Throwable("Error getting current location")
                    )
                )
            }
    }
}
