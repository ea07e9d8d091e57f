/*
 * Turns each itinerary of a schedule response into a display row by resolving index references
 * into the response's tables: legs, then their hops, then carriers, vehicles, lines and layovers.
 * Departure comes from the first hop and arrival from the last hop. Missing dates are filled from
 * the search date or today, and from the summed day changes.
 */
package com.zenmero.ui.segment.schedule.presenter

import com.zenmero.api.schedule.Itinerary
import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.ui.common.model.Vehicle
import org.threeten.bp.LocalDate

/** One schedule row an itinerary, in the response's order; [ScheduleItem.itineraryIndex] is its index there. */
internal fun List<Itinerary>.mapToScheduleItem(response: ScheduleResponse): List<ScheduleItem> =
    mapIndexed { itineraryIndex, itinerary ->
        val legs = itinerary.legs.map { response.legs[it] }
        // Hops of all legs are flattened in order, so the first and last are the journey's ends.
        // An itinerary without hops makes first() and last() throw.
        val hops = legs.flatMap { leg -> leg.hops.map { response.hops[it] } }
        val firstHop = hops.first()
        val lastHop = hops.last()
        // Days the journey moves on: within hops and across layovers.
        val dayChange = hops.sumOf { it.dayChange ?: 0 } +
            legs.flatMap { it.layovers.orEmpty() }.sumOf { response.layovers[it].dayChange ?: 0 }

        val searchDateTime = response.request.outboundDateTime
        // Date fallback order: the hop's own date, then the search date, then today on the device
        // clock.
        val departureDate = firstHop.departureDate ?: searchDateTime?.toLocalDate() ?: LocalDate.now()
        val departureDateTime = departureDate.atTime(firstHop.departureTime)
        // Example: with no arrival date, a departure on some day plus a total day change of 1 puts
        // the arrival on the next day, at the last hop's arrival time.
        val arrivalDateTime = (lastHop.arrivalDate ?: departureDate.plusDays(dayChange.toLong()))
            .atTime(lastHop.arrivalTime)

        // A carrier index with no entry leaves iconUrl null, and the vehicle kind's icon and
        // colour serve as the fallback.
        val carrier = response.carriers.getOrNull(firstHop.marketingCarrier)
        val vehicleKind = response.vehicles[firstHop.vehicle].kind

        ScheduleItem(
            iconUrl = carrier?.iconUrl,
            fallbackIcon = Vehicle.iconFromVehicle(vehicleKind),
            fallbackIconColor = Vehicle.colorFromVehicle(vehicleKind),
            searchDateTime = searchDateTime ?: departureDateTime,
            departureDateTime = departureDateTime,
            arrivalDateTime = arrivalDateTime,
            durationInMinutes = itinerary.duration,
            dayChange = dayChange,
            itineraryIndex = itineraryIndex,
            transitIcons = hops.map { hop ->
                val line = response.lines[hop.line]
                TransitIcon(
                    icon = Vehicle.iconFromVehicle(response.vehicles[hop.vehicle].kind),
                    name = line.name ?: hop.name,
                    backgroundColor = line.color,
                    textColor = line.textColor
                )
            }
        )
    }
