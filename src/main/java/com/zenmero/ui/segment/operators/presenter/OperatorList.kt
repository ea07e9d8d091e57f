/*
 * Builds the operator rows for one segment of a route from a search response's index tables, using
 * the option helpers for line names, vehicle, frequency and duration.
 */
package com.zenmero.ui.segment.operators.presenter

import com.zenmero.api.search.SearchResponse
import com.zenmero.locales.duration
import com.zenmero.locales.frequency
import com.zenmero.locales.lineNames
import com.zenmero.locales.vehicle
import com.zenmero.ui.common.model.Vehicle

/** One operator a travel option of the route's segment, named by the carrier of its first hop that has one. */
fun SearchResponse.operatorList(routeIndex: Int, segmentIndex: Int): List<Operator> {
    // Indices out of range throw.
    val segment = segments[routes[routeIndex].segments[segmentIndex]]
    return segment.options.mapIndexed { optionIndex, optionId ->
        val option = options[optionId]
        val optionHops = option.hops.map { this.hops[it] }
        // The first hop with a carrier decides, and within a hop the operating carrier comes
        // before the marketing one: a walk followed by a train operated by carrier 4 gives carrier
        // 4.
        val carrier = optionHops
            .firstNotNullOfOrNull { it.operatingCarrier ?: it.marketingCarrier }
            ?.let { carriers[it] }
        // vehicle reads the first hop, so an option without hops throws here; a single hop gives
        // zero changeovers.
        val vehicle = option.vehicle(this)
        Operator(
            name = carrier?.name ?: option.lineNames(this).firstOrNull() ?: vehicle.name ?: vehicle.kind,
            frequency = option.frequency(this),
            duration = option.duration(this),
            changeovers = optionHops.size - 1,
            iconUrl = carrier?.iconUrl,
            fallbackIcon = Vehicle.iconFromVehicle(vehicle.kind),
            fallbackIconColor = Vehicle.colorFromVehicle(vehicle.kind),
            routeIndex = routeIndex,
            segmentIndex = segmentIndex,
            optionIndex = optionIndex
        )
    }
}
