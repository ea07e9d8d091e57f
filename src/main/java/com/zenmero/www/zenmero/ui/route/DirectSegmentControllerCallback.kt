/*
 * Works as an (index, request) function: when an itinerary index is given, it pushes an
 * ItineraryController for the wrapped controller's route and segment onto that controller's
 * router.
 */
package com.zenmero.www.zenmero.ui.route

import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.sync.schedules.ScheduleRequest

/** Opens the itinerary of a flight tapped in [controller]'s schedule list. */
internal class DirectSegmentControllerCallback(
    private val controller: FlightSegmentController
) : (Int?, ScheduleRequest) -> Unit {
    override fun invoke(itineraryIndex: Int?, request: ScheduleRequest) {
        // A null index returns at once and pushes nothing.
        val itinerary = itineraryIndex ?: return
        controller.router.pushController(
            RouterTransaction.with(
                ItineraryController(controller.routeIndex, controller.segmentIndex, itinerary, request, !request.isSurface)
            )
        )
    }
}
