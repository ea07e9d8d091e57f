/*
 * Turns the synchronizer's search state into UI models for the single route at routeIndex. start()
 * consumes every SearchStatus, derives loading, error, the route overview, the booking-ad flag and
 * two links, and publishes a copy of the previous Model. Because of coroutineScope, start()
 * suspends until that consumption ends.
 */
package com.zenmero.ui.route.presenter

import com.zenmero.locales.Locales
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.routes.RoutesSynchronizer.SearchStatus
import com.zenmero.toco.model.RouteOverview
import com.zenmero.toco.search.zenmeroDeeplink
import com.zenmero.toco.search.routeOverview
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTroniconTimelineUiPresenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class RoutePresenter(
    private val routeIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer
) : Presenter {

    /**
     * Conflated, so a new subscriber first gets the latest model and a slow one may skip
     * intermediate models.
     */
    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Each read opens a separate subscription, which the caller has to cancel.
     */
    override val models: ReceiveChannel<Model> get() = _models.openSubscription()

    private val searchStatusEvents = Channel<SearchStatus>()

    override suspend fun start(): Unit = coroutineScope {
        // Held across updates so that copy() keeps fields this loop never sets, such as
        // timelineModel.
        var model = Model(routeIndex = routeIndex)

        // Keeps the latest model and publishes it to subscribers
        val sendModel: (Model) -> Unit = { newModel ->
            model = newModel
            _models.trySend(newModel)
        }

        // UNDISPATCHED begins consuming state in the current thread before start() first suspends.
        launch(start = CoroutineStart.UNDISPATCHED) {
            routesSynchronizer.state.consumeEach { searchStatus ->
                val isLoading = searchStatus.isInflight
                val error = searchStatus.error

                val searchResult = searchStatus.searchResult
                var showBookAd = false
                val routeSummary = searchResult?.let {
                    // getOrNull returns null for an out-of-range index instead of throwing; with
                    // routeIndex 3 and two routes, a warning is logged and routeSummary becomes
                    // null.
                    val route = it.routes.getOrNull(routeIndex)
                    if (route == null) {
                        Timber.w(
                            IndexOutOfBoundsException(
                                "index: $routeIndex, bounds: ${it.routes.size}. From: ${it.result.originPlace}. To: ${it.result.destinationPlace}. SearchStatus: $searchStatus"
                            )
                        )
                    }

                    val routeOverview = route?.routeOverview(it, true)
                    // True only when the route exists and has non-null bookingInfo.
                    showBookAd = route?.bookingInfo?.let { true } ?: false

                    routeOverview
                }

                // ticketUrl and deeplinkUrl depend only on searchResult, so they are still built
                // when the route itself is missing.
                sendModel(
                    model.copy(
                        isLoading = isLoading,
                        routeSummary = routeSummary,
                        error = error,
                        isShowingBookAd = showBookAd,
                        ticketUrl = searchResult?.let { Locales.ticketDeeplink(it, routeIndex) },
                        deeplinkUrl = searchResult?.let { zenmeroDeeplink(it, routeIndex, null) }
                    )
                )
            }
        }
    }

    /**
     * isLoading and error are private yet still take part in equals, copy and toString.
     */
    data class Model(
        private val routeIndex: Int,
        private val isLoading: Boolean = false,
        val routeSummary: RouteOverview? = null,
        val timelineModel: UnscheduledTroniconTimelineUiPresenter.Model? = null,
        private val error: Throwable? = null,
        val isShowingBookAd: Boolean = false,
        val ticketUrl: String? = null,
        val deeplinkUrl: String? = null
    )
}
