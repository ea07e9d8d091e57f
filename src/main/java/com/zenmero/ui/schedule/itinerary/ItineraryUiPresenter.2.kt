package com.zenmero.ui.schedule.itinerary

import com.zenmero.api.schedule.Itinerary
import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.ui.common.model.Vehicle as UiVehicle
import com.zenmero.ui.operator.contact.Operator
import java.util.Locale

private fun operators(itinerary: Itinerary, response: ScheduleResponse): List<Operator> =
    itinerary.legs
        .map { response.legs[it] }
        .flatMap { leg ->
            leg.hops
                .map { response.hops[it] }
                .map { hop ->
                    val carrier = response.carriers[hop.marketingCarrier]
                    val vehicle = response.vehicles[hop.vehicle]
                    Operator(
                        carrier.name,
                        carrier.iconUrl?.let { "https:$it" },
                        UiVehicle.iconFromVehicle(vehicle.kind),
                        carrier.homeUrl
                    )
                }
                // Skip carriers that are only named after a transport kind
                .filter {
                    when (it.name.lowercase(Locale.US)) {
                        "animal", "flight", "busferry", "towncar", "subway", "nighttrain",
                        "cablecar", "unknown", "helicopter", "bicycle", "rideshare", "carferry",
                        "bus", "car", "foot", "none", "taxi", "tram", "walk", "cartrain",
                        "cycle", "ferry", "plane", "train", "nightbus", "transfer", "shuttle" -> false
                        else -> true
                    }
                }
        }
        .distinct()
