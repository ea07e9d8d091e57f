/*
 * Builds the view model for one segment of one route and streams it to subscribers. start runs
 * three coroutines: one runs the operator presenter, one merges its operator lists into the model,
 * and one rebuilds the segment's places, polylines, information, vehicle kind and links each time
 * the routes synchronizer emits a state with a search result. Both merge paths update one shared
 * model under a lock on the broadcast channel, so each emission keeps the fields the other path
 * wrote. start suspends until all three coroutines finish.
 */
package com.zenmero.ui.segment.direct.presenter

import com.zenmero.api.search.Place
import com.zenmero.locales.Locales
import com.zenmero.locales.zoneId
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.toco.search.polylines
import com.zenmero.toco.search.zenmeroDeeplink
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.segment.information.InformationViewModel
import com.zenmero.toco.model.Polyline
import com.zenmero.ui.segment.operators.presenter.Operator
import com.zenmero.ui.segment.operators.presenter.OperatorUiPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class DirectSegmentUiPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer
) : Presenter {

    /**
     * Takes the same route index, segment index and synchronizer, so the operators it emits belong
     * to the segment shown here.
     */
    private val operatorPresenter = OperatorUiPresenter(routeIndex, segmentIndex, routesSynchronizer)

    /**
     * Conflated, so a slow or late subscriber gets only the latest model, not a backlog.
     */
    private val _models: ConflatedBroadcastChannel<Model>
            = ConflatedBroadcastChannel<Model>()

    init {
        Channel<Unit>()
    }

    // Each caller gets its own subscription to the model stream.
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    override suspend fun start(): Unit = coroutineScope {
        // Every field starts empty and the book ad is off. Fields fill in as the two sources emit,
        // so early models may have operators but no places, or the reverse.
        var model = Model(null, null, emptyList(), null, null, null, null, false, null, null)

        // Stores the model before sending it, so the next copy builds on it. Callers hold the
        // lock, which keeps the read, copy and write of one update from mixing with the other
        // coroutine's.
        val sendModel: (Model) -> Unit = { newModel: Model ->
            model = newModel
            _models.trySend(newModel)
        }

        launch(Dispatchers.Default) {
            operatorPresenter.start()
        }

        launch(Dispatchers.Default) {
            operatorPresenter.models.consumeEach { operators ->
                synchronized(_models) { sendModel(model.copy(operators = operators)) }
            }
        }

        launch(Dispatchers.Default) {
            // A state with no search result is skipped, and the last model stays in place.
            routesSynchronizer.state.consumeEach { state ->
                state.searchResult?.let { searchResult ->
                    val route = searchResult.routes[routeIndex]
                    // The route holds indices into the result's segment list. For example,
                    // segmentIndex 1 with route.segments [4, 7] selects searchResult.segments[7].
                    // An index out of range throws here.
                    val segment = searchResult.segments[route.segments[segmentIndex].toInt()]

                    val origin = Locales.departurePlace(segment, searchResult)
                    val destination = Locales.arrivalPlace(segment, searchResult)

                    val routePolyline = route.polylines(searchResult)?.flatten()
                    val segmentPolyline = Locales.polylines(segment, searchResult)
                    val vehicle = Locales.vehicle(segment, searchResult)
                    val vehicleKind = vehicle.kind

                    val frequency = Locales.frequency(segment, searchResult)
                    // Only the segment's first option feeds the ticket list. A segment with no
                    // options throws here.
                    val ticket = searchResult.options[segment.options[0].toInt()]
                    val ticketList = Locales.ticketSummaryList(ticket)
                    val price = Locales.priceSummary(segment, searchResult)

                    val information = InformationViewModel(frequency, ticketList, price)

                    val isShowingBookAd = segment.bookingInfo != null
                    // Falls back to the device's zone when the departure place has none.
                    val startZoneId = Locales.departurePlace(segment, searchResult).zoneId
                        ?: ZoneId.systemDefault()
                    // The time is read in the departure zone when each state arrives.
                    val ticketDeeplink = Locales.ticketDeeplink(
                        searchResult, routeIndex, segmentIndex, LocalDateTime.now(startZoneId),
                        "segment"
                    )
                    val zenmeroDeeplink = zenmeroDeeplink(searchResult, routeIndex, segmentIndex)

                    // Replaces every field except operators, which only the other coroutine sets.
                    synchronized(_models) {
                        sendModel(
                            model.copy(
                                origin = origin, destination = destination,
                                routePolyline = routePolyline, segmentPolyline = segmentPolyline,
                                information = information, vehicleKind = vehicleKind,
                                isShowingBookAd = isShowingBookAd, ticketUrl = ticketDeeplink,
                                deeplinkUrl = zenmeroDeeplink
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * An immutable snapshot. Each update makes a new copy rather than changing the current model.
     */
    data class Model(
        val origin: Place?,
        val destination: Place?,
        val operators: List<Operator>,
        val routePolyline: List<Polyline>?,
        val segmentPolyline: List<Polyline>?,
        val information: InformationViewModel?,
        val vehicleKind: String?,
        val isShowingBookAd: Boolean,
        val ticketUrl: String?,
        val deeplinkUrl: String?,
    )

}
