/*
 * Starts two coroutines in the given scope, one running observeModels and one consuming the event
 * channel. Back pops the navigator, MapMoved restarts a location lookup that publishes results
 * through sendModel, and OnSelectPlace selects the place in the last model published. Both
 * coroutines start undispatched, so they run in the caller's thread until they first suspend.
 */
package com.zenmero.ui.autocomplete.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun ChooseOnMapPresenter.startCollectors(scope: CoroutineScope) {
    // Seeded from the current published value, so OnSelectPlace has a model to read before any
    // lookup finishes.
    var currentModel: ChooseOnMapPresenter.Model = _models.value

    // Keeps the locally tracked model in step with the published one.
    fun sendModel(model: ChooseOnMapPresenter.Model) {
        currentModel = model
        _models.offer(model)
    }

    // Start the collectors.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { observeModels() }

    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        _events
            .consumeEach { event ->
                Timber.i("Event: $event")
                when (event) {
                    is ChooseOnMapPresenter.Event.Back -> {
                        navigator.pop()
                    }
                    is ChooseOnMapPresenter.Event.MapMoved -> {
                        // Cancelling first lets only the lookup for the newest camera position
                        // publish a model.
                        currentLocationJob?.cancel()
                        currentLocationJob = launch {
                            resolveCurrentLocation(event, ::sendModel)
                        }
                    }
                    is ChooseOnMapPresenter.Event.OnSelectPlace -> {
                        // A null place is ignored, so selection does nothing until a place has
                        // been resolved.
                        currentModel.place?.let { place ->
                            placeSelected(place)
                        }
                    }
                }
            }
    }
}
