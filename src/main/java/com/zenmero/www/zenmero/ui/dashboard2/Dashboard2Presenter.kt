/*
 * Runs a dashboard screen's logic by having start() launch three child jobs in one coroutineScope,
 * so start() suspends until every one of them ends. One job restores the latest history search,
 * one turns view events into navigation, and one publishes feedback-card visibility. The view
 * reads models and writes to events.
 */
package com.zenmero.www.zenmero.ui.dashboard2

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.navigator.Navigator
import com.zenmero.store.feedback.SharedPreferencesFeedbackStore
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.history.model.asRoutesPlace
import com.zenmero.www.zenmero.util.coroutines.withPrevious
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class Dashboard2Presenter(
        private val historyStore: SharedPreferenceHistoryStore,
        private val routesSynchronizer: RealRoutesSynchronizer,
        internal val navigator: ConductorNavigator,
        private val feedbackStore: SharedPreferencesFeedbackStore,
        private val featureFlags: FeatureFlags,
        private val analytics: FirebaseAnalytics
) : Presenter {

    /**
     * Conflated, so a subscriber gets the latest model and any later ones, but intermediate models
     * may be skipped.
     */
    internal val _models = ConflatedBroadcastChannel<ViewModel>()
    /**
     * Each read of this property opens a new subscription.
     */
    override val models: ReceiveChannel<ViewModel> get() = _models.openSubscription()

    /**
     * Unbuffered, so a sender to events suspends until handleEvents takes the event.
     */
    internal val _events = Channel<ViewEvent>()
    val events: SendChannel<ViewEvent> get() = _events

    override suspend fun start() {
        coroutineScope {
            var model = ViewModel()
            // Keeps the local model current so that collectRatePrompt copies from the newest
            // state.
            fun send(newModel: ViewModel) {
                model = newModel
                _models.trySend(newModel)
            }

            launch { restoreLastSearch() }
            launch { handleEvents() }
            launch { collectRatePrompt(::send, { model }) }
        }
    }

    private suspend fun restoreLastSearch() {
        // Reads a single state value only; later changes are not observed.
        val searchStatus = routesSynchronizer.state.receive()

        // Leaves a search alone if either endpoint is already set.
        if (searchStatus.to != null || searchStatus.from != null) {
            return
        }

        // An empty history gives null from getOrNull(0), so nothing is restored.
        val loatestHistoryItem = historyStore.getHistory().receive().getOrNull(0) ?: return
        routesSynchronizer.updateSearchPair(
                from = loatestHistoryItem.from.asRoutesPlace,
                to = loatestHistoryItem.to.asRoutesPlace
        )
    }

    private suspend fun handleEvents() {
        // consumeEach cancels _events when this loop ends.
        _events.consumeEach { event ->
            when (event) {
                is ViewEvent.OnOpenSearchResults ->
                    navigator.push(Navigator.Transaction(Navigator.Screen.SearchResults, tag = "SearchResults"))
            }
        }
    }

    private suspend fun collectRatePrompt(
            send: (ViewModel) -> Unit,
            model: () -> ViewModel
    ) {
        // true while the survey has not been finished yet
        feedbackStore.surveyFinishedInstantChanges
                .map { it == null }
                .withPrevious()
                .collect { (previousValue, newValue) ->
                    val valueChanged = previousValue != newValue
                    // Logs only on a change into the unfinished state. For example, going from
                    // unfinished (true) to finished (false) changes the value but logs nothing.
                    if (valueChanged && newValue && featureFlags.canShowRatePrompt) {
                        analytics.logEvent("rate_us_appeared", null)
                    }
                    // A copy is sent on every emission, even when the flag is unchanged.
                    model().copy(
                            isShowingFeedbackCard = newValue && featureFlags.canShowRatePrompt
                    ).also { send(it) }
                }
    }

    sealed class ViewEvent {
        object OnOpenSearchResults : ViewEvent()
    }

    data class ViewModel(val isShowingFeedbackCard: Boolean = false)
}
