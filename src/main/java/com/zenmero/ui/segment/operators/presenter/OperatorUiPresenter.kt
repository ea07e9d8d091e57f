/*
 * Streams the operator list of one route segment to subscribers. start collects synchronizer
 * states and forwards the operators of each non-null search result into a conflated channel that
 * models exposes.
 */
package com.zenmero.ui.segment.operators.presenter

import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class OperatorUiPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer
): Presenter {
    /**
     * Conflated, so a subscriber sees only the latest list and intermediate lists are dropped.
     */
    private val _models: ConflatedBroadcastChannel<List<Operator>> = ConflatedBroadcastChannel()
    /**
     * Each read opens a new subscription.
     */
    override val models get() = _models.openSubscription()

    override suspend fun start() {
        // start suspends until the collector ends, when the state channel closes or the scope is
        // cancelled.
        coroutineScope {
            // Publishes the operator list for this segment whenever a search result arrives
            launch(start = CoroutineStart.UNDISPATCHED) {
                routesSynchronizer.state.consumeEach { searchState ->
                    val searchResult = searchState.searchResult
                    // States without a search result are skipped, so subscribers keep the last
                    // published list.
                    if (searchResult != null) {
                        val operatorList = searchResult.operatorList(routeIndex, segmentIndex)
                        _models.trySend(operatorList)
                    }
                }
            }
        }
    }
}
