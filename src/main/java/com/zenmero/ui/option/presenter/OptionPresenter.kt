/*
 * Builds the display model for one transit option, chosen by route, segment and option index, from
 * the route synchronizer's search results. start() consumes the synchronizer's state channel and
 * resolves the three indices into a route, segment and option. It then derives the operator,
 * polylines, carrier images, information and action links. Each result is published as a Model on
 * a conflated broadcast channel, which subscribers read through models. start() suspends for as
 * long as that state channel keeps delivering.
 */
package com.zenmero.ui.option.presenter

import com.zenmero.locales.frequency
import com.zenmero.locales.polylines
import com.zenmero.locales.priceSummary
import com.zenmero.locales.ticketSummaryList
import com.zenmero.locales.vehicle
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.toco.model.ActionLink
import com.zenmero.toco.model.CarrierSummary
import com.zenmero.toco.model.Polyline
import com.zenmero.toco.search.actionLinks
import com.zenmero.toco.search.carrierSummaries
import com.zenmero.toco.search.polylines
import com.zenmero.ui.presentation.Presenter
import com.zenmero.ui.segment.information.InformationViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class OptionPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val optionIndex: Int,
    private val routesSynchronizer: RealRoutesSynchronizer
) : Presenter {

    data class Model(
        val operatorName: String?,
        val vehicleKind: String,
        val routePolyline: List<Polyline>?,
        val optionPolyline: List<Polyline>?,
        val information: InformationViewModel?,
        val images: List<String>,
        val carrierSummary: CarrierSummary?,
        val actionLinks: List<ActionLink>?
    )

    /**
     * Conflated, so only the newest model is held, and a new subscriber first receives the latest
     * one.
     */
    private val _models = ConflatedBroadcastChannel<Model>()

    private val events = Channel<Unit>()

    /**
     * Every read opens a separate subscription, which the caller must cancel when done.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    override suspend fun start() {
        coroutineScope {

            // Serves as the copy base; its defaults stay only until the first search result
            // arrives.
            var lastModel = Model(null, "train", null, null, null, emptyList(), null, null)

            // UNDISPATCHED runs the body at once up to its first suspension, so the state
            // subscription opens immediately.
            launch(start = CoroutineStart.UNDISPATCHED) {
                routesSynchronizer.state.consumeEach { state ->
                    val result = state.searchResult

                    // States without a search result are skipped, and the previous model stays
                    // published.
                    if (result != null) {
                        val routes = result.routes

                        // Out-of-range indices throw here, which ends consumption and fails
                        // start().
                        val route = routes[routeIndex]

                        // The route stores segment indices into result.segments, and the segment
                        // stores option indices into result.options.
                        val segment = result.segments[route.segments[segmentIndex].toInt()]

                        val option = result.options[segment.options[optionIndex].toInt()]

                        // The first carrier summary becomes the operator; this is null when there
                        // is none.
                        val operator = option.carrierSummaries(result).firstOrNull()

                        val polyline = option.polylines(result)
                        // Put this option's polyline in place of the segment's own
                        val routePolyline = route.polylines(result)?.let {
                            // For example, route polylines [A, B, C] with segmentIndex 1 and
                            // option polyline P give [A, P, C], flattened into one list. If the
                            // route has no polylines, the result is null.
                            if (polyline != null) {
                                val newList = it.toMutableList()
                                newList[segmentIndex] = polyline
                                newList
                            } else {
                                it
                            }
                        }?.flatten()

                        // The thumbnail URLs are prefixed with "https:" only, so they are expected
                        // to start with "//".
                        val images = option.carrierSummaries(result)
                            .flatMap { carrierSummary -> carrierSummary.images }
                            .map { image -> "https:" + image.thumbnailUrl }

                        val model = lastModel.copy(
                            operatorName = operator?.name,
                            vehicleKind = option.vehicle(result).kind,
                            routePolyline = routePolyline,
                            optionPolyline = polyline,
                            information = InformationViewModel(
                                option.frequency(result),
                                option.ticketSummaryList,
                                option.priceSummary
                            ),
                            images = images,
                            carrierSummary = operator,
                            actionLinks = option.actionLinks(result)
                        )

                        lastModel = model

                        // trySend does not suspend; on this conflated channel, it replaces any
                        // model that has not yet been read.
                        _models.trySend(model)
                    }
                }
            }
        }
    }
}
