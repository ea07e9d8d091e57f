/*
 * Presents the featured origin and destination pairs and reacts when one is picked. The model is
 * built once from FEATURED_PAIRS, and each entry's id is its list index. start consumes selection
 * events and looks the pair up by that id. It then stores the pair as the search pair through the
 * routes synchronizer and pushes the search results screen. The conflated channel gives each new
 * subscriber the current model first. start suspends until the event loop ends.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured

import androidx.annotation.StringRes
import com.zenmero.navigator.Navigator
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.onboarding.asRoutePlace
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FeaturedPairContentPresenter(
    private val routesSynchronizer: RealRoutesSynchronizer,
    private val navigator: ConductorNavigator
) : Presenter {
    /**
     * The id is the list index, so the third pair gets id 2; the lookup in start depends on this.
     */
    private val _models = ConflatedBroadcastChannel(ViewModel(FeaturedPairsKt.getFEATURED_PAIRS().mapIndexed { i, it ->
        ViewModel.FeaturedPair(i, it.promoTextId, it.imageUrl)
    }))
    private val _events = Channel<ViewEvent>()

    /**
     * Each read opens a new subscription, so callers should keep the one they get and cancel it
     * when done.
     */
    override val models: ReceiveChannel<ViewModel> get() = _models.openSubscription()
    /**
     * Callers only get the sending side, so events are consumed only by start.
     */
    val events get() = _events as SendChannel<ViewEvent>

    override suspend fun start() {
        coroutineScope {
            launch {
                _events.consumeEach { event ->
                    when (event) {
                        is ViewEvent.OnSelectFeaturedPair -> {
                            // An id outside the list throws IndexOutOfBoundsException, which ends
                            // the event loop.
                            val pair = FeaturedPairsKt.getFEATURED_PAIRS()[event.id]
                            // The synchronizer gets the new pair before the results screen is
                            // pushed.
                            routesSynchronizer.updateSearchPair(
                                from = pair.origin.asRoutePlace,
                                to = pair.destination.asRoutePlace
                            )
                            navigator.push(
                                Navigator.Transaction(Navigator.Screen.SearchResults, tag = "SearchResults")
                            )
                        }
                    }
                }
            }
        }
    }

    sealed class ViewEvent {
        data class OnSelectFeaturedPair(val id: Int) : ViewEvent()
    }

    data class ViewModel(
        val featuredPairs: List<FeaturedPair>
    ) {
        data class FeaturedPair(
            val id: Int,
            @StringRes val promoTextId: Int,
            val imageUrl: String
        )
    }
}
