/*
 * Starts the autocomplete presenter. It creates the shared current model and the sender that
 * updates it. It launches three collectors that fold route state, history and interactor results
 * into that model. It then runs a loop that turns user events into navigation, location lookups,
 * place selection or new queries. Models built in this class reach the screen only through
 * sendModel.
 */
package com.zenmero.ui.autocomplete.search

import com.zenmero.interactor.autocomplete.AutocompleteInteractor
import com.zenmero.interactor.launchInteractor
import com.zenmero.navigator.Navigator
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber

internal class AutocompletePresenterStart(val presenter: AutocompletePresenter) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The starting model is non-null, which every currentModel.get()!! in the collectors
        // relies on.
        val currentModel = AtomicReference<AutocompletePresenter.Model?>(
                AutocompletePresenter.Model("", emptyList(), emptyList(), emptyList(), false, false, null, true, true)
        )
        val sendModel = AutocompleteModelSender(this, currentModel)

        // UNDISPATCHED starts each collector immediately, up to its first suspension, before the
        // next launch and before the event loop.
        scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = AutocompleteRouteStateReader(presenter, sendModel, currentModel)
        )
        scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = AutocompleteHistoryCollector(presenter, sendModel, currentModel)
        )
        scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = AutocompleteResultsCollector(presenter, sendModel, currentModel)
        )

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Events are handled one at a time, in the order they arrive.
            presenter._events.consumeEach { event ->
                Timber.i("Event: " + event)
                when (event) {
                    is AutocompletePresenter.Event.SelectOnMap -> with(presenter) {
                        navigator.push(
                                Navigator.Transaction(
                                        Navigator.Screen.ChooseOnMap,
                                        mapOf(
                                                "ARG_IS_UPDATING_FROM" to isUpdatingFrom,
                                                "ARG_IS_HOTEL_SEARCH" to isHotelSearch
                                        )
                                )
                        )
                    }
                    is AutocompletePresenter.Event.Back -> presenter.navigator.pop()
                    is AutocompletePresenter.Event.UseCurrentLocation -> {
                        // Cancelling the previous job means a repeated request replaces a lookup
                        // that is still in progress.
                        presenter.currentLocationJob?.cancel()
                        // The lookup is a child of the event loop's coroutine, so it ends when
                        // that loop ends.
                        presenter.currentLocationJob = launch(
                                block = AutocompleteCurrentLocationLookup(
                                        presenter, sendModel, currentModel, this@launch
                                )
                        )
                    }
                    is AutocompletePresenter.Event.SelectPlace -> presenter.placeSelected(event.place)
                    is AutocompletePresenter.Event.QueryChanged -> when {
                        // Whitespace-only queries count as blank and are stored as the empty
                        // string. The history is shown again with both selection shortcuts
                        // offered.
                        event.query.isBlank() -> {
                            // A blank query shows the search history again.
                            val model = currentModel.get()!!
                            sendModel(
                                    model.copy(
                                            query = "",
                                            places = model.history.map { it.copy(kind = "history") },
                                            response = emptyList(),
                                            canSelectCurrentLocation = presenter.canSelectCurrentLocation,
                                            canSelectFromMap = true
                                    )
                            )
                        }
                        else -> {
                            // The query is stored before the interactor starts, because
                            // AutocompleteResultsCollector drops any result whose query differs
                            // from the current one. For example, a late result for "par" is
                            // ignored once the query is "pari".
                            sendModel(currentModel.get()!!.copy(query = event.query))
                            launchInteractor(presenter.autocompleteInteractor, AutocompleteInteractor.Input(event.query))
                        }
                    }
                }
            }
        }
    }
}
