/*
 * Consumes the presenter's event channel until it closes and turns each event into an action. The
 * actions are opening the autocomplete screen, or asking the routes synchronizer to flip or
 * refresh the search pair.
 */
package com.zenmero.ui.search.presenter

import com.zenmero.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class SearchResultsEventHandler(
    private val closure: SearchResultsPresenterStart
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = closure.presenter
        presenter._events.consumeEach { event ->
            when (event) {
                is SearchResultsPresenter.Event.OnOpenAutocomplete -> {
                    // The autocomplete screen learns which end to edit from ARG_IS_UPDATING_FROM;
                    // this path always opens it with the hotel search flag false.
                    presenter.navigator.push(
                        Navigator.Transaction(
                            Navigator.Screen.Autocomplete,
                            mapOf("ARG_IS_UPDATING_FROM" to event.isUpdatingFrom, "ARG_IS_HOTEL_SEARCH" to false)
                        )
                    )
                }
                SearchResultsPresenter.Event.FlipSearchPair -> {
                    presenter.routesSynchronizer.flipSearchPair()
                }
                SearchResultsPresenter.Event.Retry -> {
                    presenter.routesSynchronizer.refresh()
                }
            }
        }
    }
}
