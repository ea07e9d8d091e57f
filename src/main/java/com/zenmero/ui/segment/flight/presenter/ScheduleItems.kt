package com.zenmero.ui.segment.flight.presenter

import com.zenmero.api.schedule.Itinerary
import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.ui.common.model.Vehicle

/** One flight schedule row an itinerary, in the response's order; [ScheduleItem.itineraryIndex] is its index there. */
internal fun List<Itinerary>.mapToScheduleItem(response: ScheduleResponse): List<ScheduleItem> =
    mapIndexed { itineraryIndex, itinerary ->
        val legs = itinerary.legs.map { response.legs[it] }
        val hops = legs.flatMap { leg -> leg.hops.map { response.hops[it] } }
        val firstHop = hops.first()
        // Days the arrival lies after the departure: within hops and across layovers.
        val dayChange = hops.sumOf { it.dayChange ?: 0 } +
            legs.flatMap { it.layovers.orEmpty() }.sumOf { response.layovers[it].dayChange ?: 0 }

        val carrier = response.carriers.getOrNull(firstHop.marketingCarrier)
        val vehicleKind = response.vehicles[firstHop.vehicle].kind

        ScheduleItem(
            itineraryIndex = itineraryIndex,
            departureTime = firstHop.departureTime,
            arrivalTime = hops.last().arrivalTime,
            dayChange = dayChange,
            durationInMinutes = itinerary.duration,
            // Days of the week the first leg departs, Monday (1) to Sunday (64)
            operatingDays = legs.first().operatingDays ?: 0,
            iconUrl = carrier?.iconUrl,
            fallbackIcon = Vehicle.iconFromVehicle(vehicleKind),
            fallbackIconColor = Vehicle.colorFromVehicle(vehicleKind)
        )
    }
