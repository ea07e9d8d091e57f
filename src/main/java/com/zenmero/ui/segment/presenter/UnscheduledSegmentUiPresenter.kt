/*
 * Builds display models for one unscheduled segment of one route by combining route-search state
 * from the synchronizer with operator lists from a nested operator presenter. start runs three
 * child coroutines in one scope: one drives the operator presenter, one folds its operator lists
 * into the current model, and one rebuilds the place, vehicle, booking and link fields whenever a
 * search result is present. Both feeds copy from a shared local model and push each result to a
 * conflated broadcast channel, so subscribers to models see the latest model.
 */
package com.zenmero.ui.segment.presenter

import com.zenmero.locales.Locales
import com.zenmero.locales.zoneId
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.toco.search.zenmeroDeeplink
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.segment.operators.presenter.Operator
import com.zenmero.ui.segment.operators.presenter.OperatorUiPresenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * routeIndex and segmentIndex index the search result's routes and that route's segment list
 * without bounds checks.
 */
class UnscheduledSegmentUiPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer
) : Presenter {
    data class Model(
        val origin: String?,
        val destination: String?,
        val vehicleKind: String?,
        val isShowingBookAd: Boolean,
        val ticketUrl: String?,
        val operators: List<Operator>,
        val deeplinkUrl: String?
    )

    private val operatorPresenter = OperatorUiPresenter(routeIndex, segmentIndex, routesSynchronizer)

    private val _models = ConflatedBroadcastChannel<Model>()

    init {
        Channel<Any>()
    }

    override val models: ReceiveChannel<Model> get() = _models.openSubscription()
    override suspend fun start() {
        coroutineScope {
            // Starts with every field null, false or empty; each feed fills in its own fields
            // later.
            var model = Model(null, null, null, false, null, emptyList(), null)

            // Both consumers copy from this shared model, so an operator update keeps the place
            // and link fields, and the reverse.
            fun sendModel(newModel: Model) {
                model = newModel
                _models.offer(newModel)
            }

            // UNDISPATCHED runs each child at once up to its first suspension before start
            // continues.
            launch(start = CoroutineStart.UNDISPATCHED) {
                operatorPresenter.start()
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                operatorPresenter.models.consumeEach {
                    sendModel(model.copy(operators = it))
                }
            }

            launch(start = CoroutineStart.UNDISPATCHED) {
                routesSynchronizer.state.consumeEach {
                    // States without a search result are skipped, so the last sent model stays
                    // current.
                    it.searchResult?.let { searchResult ->
                        val route = searchResult.routes[routeIndex]
                        // route.segments holds indices into searchResult.segments, not the
                        // segments themselves.
                        val segment = searchResult.segments[route.segments[segmentIndex]]
                        val origin = Locales.departurePlace(segment, searchResult).shortName
                        val destination = Locales.arrivalPlace(segment, searchResult).shortName
                        val vehicleKind = Locales.vehicle(segment, searchResult).kind
                        // Use the departure place's time zone, falling back to the device's
                        val zoneId = Locales.departurePlace(segment, searchResult).zoneId ?: ZoneId.systemDefault()
                        val now = LocalDateTime.now(zoneId)
                        sendModel(model.copy(
                            origin = origin,
                            destination = destination,
                            vehicleKind = vehicleKind,
                            isShowingBookAd = segment.bookingInfo != null,
                            ticketUrl = Locales.ticketDeeplink(searchResult, routeIndex, segmentIndex, now, "segment"),
                            deeplinkUrl = zenmeroDeeplink(searchResult, routeIndex, segmentIndex)
                        ))
                    }
                }
            }
        }
    }
}
