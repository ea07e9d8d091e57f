/*
 * Runs the dashboard presenter's work as three coroutines in the caller's scope. The first turns
 * view events into app-state changes, navigation and analytics. The second logs clicked
 * recommendations to analytics after a half-second pause. The third rebuilds the view model on
 * every app-state change and publishes it through _models. The feedback-card events write
 * showFeedbackCards on appStateSubscriber, while the model loop reads showFeedbackCards from
 * appState on each change. Each loop runs until its channel closes or the scope is cancelled.
 */
package com.zenmero.www.zenmero.ui.dashboard2

import com.zenmero.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
internal fun CoroutineScope.dashboard2PresenterStart2(presenter: Dashboard2Presenter) {
    // Holds the last published model, so each update copies it and changes only the fields it
    // needs.
    var model = Dashboard2Presenter.ViewModel()

    // Keeps the latest model and publishes it to subscribers
    fun sendModel(newModel: Dashboard2Presenter.ViewModel) {
        model = newModel
        presenter._models.offer(newModel)
    }

    // UNDISPATCHED runs this loop at once, up to its first suspension, so the event channel has a
    // consumer before this function returns.
    launch(start = CoroutineStart.UNDISPATCHED) {
        presenter._events.consumeEach { event ->
            when (event) {
                is Dashboard2Presenter.ViewEvent.OnSwipeFeedbackCardEvent -> {
                    presenter.appStateSubscriber.showFeedbackCards = false
                }

                is Dashboard2Presenter.ViewEvent.OnOpenFeedbackScreen -> {
                    // The click is only handed on here; the recommendation loop below is what
                    // reports it to analytics.
                    presenter.clickRecommendations.send(event.content)
                    presenter.appStateSubscriber.showFeedbackCards = false
                    presenter.push(Navigator.Screen.Feedback, false, event.content)
                }

                is Dashboard2Presenter.ViewEvent.OnOpenSearchResults -> {
                    val from = presenter.appState.queryState?.from
                    // With no origin or no coordinates, a new query is built from the current
                    // place with no destination and the keyboard open, and the main screen opens.
                    // With a located origin, the results screen opens for the existing query.
                    if (from == null || from.latLng == null) {
                        presenter.appStateSubscriber.queryState = QueryState(
                            searchPair = SearchPair(
                                from = getCurrentPlace(presenter.fusedLocationProviderClient),
                                to = null,
                                distanceUnit = presenter.appStateSubscriber.distanceUnit
                            ),
                            openKeyboard = true
                        )
                        presenter.navigator.push(
                            Navigator.Transaction(
                                screen = Navigator.Screen.Main,
                                title = "Main",
                                addToBackstack = false
                            )
                        )
                    } else {
                        presenter.navigator.push(
                            Navigator.Transaction(
                                screen = Navigator.Screen.SearchResults,
                                title = "SearchResults",
                                addToBackstack = false
                            )
                        )
                    }
                }

                is Dashboard2Presenter.ViewEvent.OnCloseFeedbackCard -> {
                    presenter.appStateSubscriber.showFeedbackCards = false
                    presenter.analyticsManager.sendEvent(
                        AnalyticsEvent.CloseFeedbackCard
                    )
                }

                is Dashboard2Presenter.ViewEvent.OnOpenCategory -> {
                    presenter.analyticsManager.sendEvent(
                        AnalyticsEvent.OpenCategory(value = event.category)
                    )
                }
            }
        }
    }

    // consumeEach takes one item at a time, so clicks are logged in arrival order, each after its
    // own 500 ms pause.
    launch(start = CoroutineStart.UNDISPATCHED) {
        presenter.clickRecommendations.consumeEach { content ->
            delay(500)
            presenter.analyticsManager.sendEvent(
                AnalyticsEvent.ClickRecommendation(content)
            )
        }
    }

    launch(start = CoroutineStart.UNDISPATCHED) {
        // Only isShowingFeedbackCard is refreshed; every other model field keeps its previous
        // value.
        presenter.appState.changes.consumeEach {
            sendModel(model.copy(isShowingFeedbackCard = presenter.appState.showFeedbackCards))
        }
    }
}
