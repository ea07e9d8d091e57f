/*
 * Derives an option's operators and links from a search response's index tables. Each hop index is
 * resolved to its hop, then carrier, vehicle and image indices to their entries, so any index
 * outside a table throws.
 */
package com.zenmero.toco.search

import com.zenmero.api.search.Option
import com.zenmero.api.search.SearchResponse
import com.zenmero.toco.model.ActionLink
import com.zenmero.toco.model.CarrierSummary
import com.zenmero.toco.model.TransitIcon
import com.zenmero.toco.model.TransitImage
import com.zenmero.ui.common.model.Vehicle as VehicleModel

/** The operators of the option's hops, each once, in the order they travel. */
fun Option.carrierSummaries(response: SearchResponse): List<CarrierSummary> =
    hops
        .map { response.hops[it] }
        .mapNotNull { hop ->
            val carrierIndex = hop.operatingCarrier ?: hop.marketingCarrier ?: return@mapNotNull null
            // A hop with neither carrier is dropped. distinctBy then keeps each carrier's first
            // hop, so hops [carrier 3 train, carrier 5 bus, carrier 3 bus] give carrier 3 with a
            // train fallback icon and carrier 5 with a bus one.
            carrierIndex to response.vehicles[hop.vehicle].kind
        }
        .distinctBy { (carrierIndex, _) -> carrierIndex }
        .map { (carrierIndex, vehicleKind) ->
            val carrier = response.carriers[carrierIndex]
            CarrierSummary(
                name = carrier.name,
                // Icon urls come without their scheme
                iconUrl = carrier.iconUrl?.let { "https:$it" },
                websiteUrl = carrier.url,
                phone = carrier.phone,
                email = carrier.email,
                images = carrier.transitImages.orEmpty()
                    .map { response.transitImages[it] }
                    .map { TransitImage(it.title, it.credit, it.link, it.thumbnailUrl) },
                fallbackIcon = TransitIcon(
                    VehicleModel.iconFromVehicle(vehicleKind),
                    VehicleModel.colorFromVehicle(vehicleKind),
                    null,
                    null
                )
            )
        }

/** The links the option's hops offer: booking, schedules, signing up. */
fun Option.actionLinks(response: SearchResponse): List<ActionLink> =
    hops
        .map { response.hops[it] }
        .flatMap { it.externalLinks.orEmpty() }
        .map { ActionLink(it.kind, it.url, it.displayUrl) }
        .distinct()
