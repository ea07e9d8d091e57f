/*
 * Derives display data for a route from a SearchResponse by resolving each segment id through
 * response.segments and asking Locales for per-segment facts such as price, duration, distance,
 * vehicle and places. routeOverview is the main consumer: it combines this route's priceSummary,
 * duration, distance, polylines and majorVehicles, and also compares duration and price across
 * every route in the response to size its tronicons and choose a tag. zenmeroDeeplink builds a URL
 * from the request's origin and destination names plus the route's canonical name.
 */
package com.zenmero.toco.search

import com.zenmero.api.search.Place
import com.zenmero.api.search.Route
import com.zenmero.api.search.SearchResponse
import com.zenmero.api.search.Vehicle
import com.zenmero.locales.Locales
import com.zenmero.toco.model.PriceSummary
import com.zenmero.toco.model.RouteOverview
import com.zenmero.toco.model.RouteOverview.RouteTag.CHEAPEST
import com.zenmero.toco.model.RouteOverview.RouteTag.FASTEST
import com.zenmero.toco.model.RouteOverview.RouteTag.RECOMMENDED
import com.zenmero.toco.model.TransitIcon
import com.zenmero.toco.model.Tronicon
import com.zenmero.ui.common.intent.ZenmeroDeeplink
import com.zenmero.ui.common.model.Vehicle as VehicleModel
import kotlin.math.PI
import kotlin.math.tan

/**
 * Segments with no summary are skipped; lows and highs are added and the currency of the first
 * summary is kept, so [10–20] plus [5–8] gives [15–28]. The result is null when no segment has a
 * summary.
 */
fun Route.priceSummary(response: SearchResponse): PriceSummary? {
    return segments
        .mapNotNull { segmentId -> Locales.priceSummary(response.segments[segmentId], response) }
        .fold(null as PriceSummary?) { cumulative, summary ->
            if (cumulative == null) summary
            else PriceSummary(
                low = cumulative.low + summary.low,
                high = cumulative.high + summary.high,
                currencyCode = cumulative.currencyCode
            )
        }
}

fun Route.routeOverview(response: SearchResponse, supportsJourneyPlanner: Boolean): RouteOverview {
    // Position found by equality in response.routes; index 0 is what earns the RECOMMENDED tag
    // below.
    val index = response.routes.indexOf(this)
    val name = name
    val priceSummary = this.priceSummary(response)
    val duration = this.duration(response)
    // A route-level distance is reported only for a single-segment route whose vehicle kind is in
    // the showDistanceInTransitIcon list.
    val distance: Int? = if (segments.size == 1
        && Locales.vehicle(response.segments[this.segments.first()], response).showDistanceInTransitIcon()) {
        this.distance(response)
    } else null
    val segments = segments.map { response.segments[it] }
    val majorSegmentCount = segments.count { it.isMajor }
    // True when there is at least one segment and any segment is air according to Locales.isAir.
    val isTrainOnly = segments
        .isNotEmpty()
        && segments.any { Locales.isAir(it, response) }
    // The range is inclusive, so a distance of 0 or above 50,000 disables it.
    val showDistanceInTransitIcon = !isTrainOnly && this.distance(response) in 1..50_000
    val showLineNamesInTransitIcon = majorSegmentCount == 1

    // Only major segments get an icon. For an air segment when isTrainOnly holds, the label is "X
    // - Y", built from the first place of the first hop's line and the last place of the last
    // hop's line in the first option; it is null if either code is missing. Other non-air segments
    // show their line names joined by " / ".
    val transitIcons = segments.mapNotNull { segment ->
        if (segment.isMajor) {
            val isAir = Locales.isAir(segment, response)
            val vehicle = Locales.vehicle(segment, response)
            TransitIcon(
                VehicleModel.iconFromVehicle(vehicle.kind),
                VehicleModel.colorFromVehicle(vehicle.kind),
                when {
                    isTrainOnly && isAir -> segment.options.first()
                        .let { response.options[it] }
                        .let {
                            response.hops[it.hops.first()] to response.hops[it.hops.last()]
                        }
                        .let { response.lines[it.first.line] to response.lines[it.second.line] }
                        .let { response.places[it.first.places.first()] to response.places[it.second.places.last()] }
                        .let { if (it.first.code != null && it.second.code != null) it.first.code!! to it.second.code!! else null }
                        ?.let { (first, second) -> "$first - $second" }
                    !isAir && (showDistanceInTransitIcon || showLineNamesInTransitIcon) ->
                        Locales.lineNames(segment, response).joinToString(" / ")
                    else -> null
                },
                if (vehicle.showDistanceInTransitIcon() && showLineNamesInTransitIcon)
                    Locales.distance(segment, response)
                else null
            )
        } else null
    }
    val polylines = if (supportsJourneyPlanner) polylines(response) else null
    val segmentsCount = this.segments.size
    val segmentKind = Locales.kind(response.segments[this.segments.first()], response)
    val containsReservation = bookingInfo != null
    val iconTypes = majorVehicles(response).map { it.kind }

    // These are durations of every route, clamped to at least 1 so the maximum is positive.
    val distances = response.routes.map { it.duration(response).coerceAtLeast(1) }
    val maxDistance = distances.maxOrNull()
    // Each route's duration divided by the longest, so every value lies in (0, 1].
    val vectorValues = maxDistance?.let { d -> distances.map { it / d.toFloat() } } ?: emptyList()
    // Reverse-sigmoid spread of the duration ratios around 0.5
    val angles = vectorValues.map { (tan(it * 2.5 - 1.25) / (2 * PI) + 0.5).toFloat() }
    // For a ratio of 0.5, tan(0) = 0 gives 0.5; for the longest route, tan(1.25)/(2π) + 0.5 ≈
    // 0.98.
    val angle = angles[response.routes.indexOf(this)]

    // Clamped to 1 so the divisions below never divide by zero.
    val segmentDurationSum = this.segments.map { response.segments[it] }
        .filter { it.isMajor }
        .map { Locales.duration(it, response) }
        .sum()
        .coerceAtLeast(1)

    val majorSegments = this.segments
        .map { response.segments[it] }
        .filter { it.isMajor }
    // Each major segment gets the slice of angle matching its cumulative share of duration. For
    // durations 30 and 90 with an angle of 0.8, the slices are 0–0.2 and 0.2–0.8.
    val tronicons = majorSegments
        .mapIndexed { index1, segment ->
            val minAngle =
                if (index1 == 0) 0f else majorSegments.take(index1).sumBy { Locales.duration(it, response) }.coerceAtLeast(
                    1
                ).toFloat() / segmentDurationSum.toFloat() * angle
            val maxAngle =
                majorSegments.take(index1 + 1).sumBy { Locales.duration(it, response) }.coerceAtLeast(1)
                    .toFloat() / segmentDurationSum.toFloat() * angle

            Tronicon(vehicleKind = Locales.vehicle(segment, response).kind, start = minAngle, end = maxAngle)
        }

    // Order decides ties: a single car segment is never tagged, the first route is RECOMMENDED
    // even if it is fastest, and FASTEST beats CHEAPEST. minByOrNull keeps the earliest route
    // among equals, and routes without a price count as Double.MAX_VALUE.
    val tag = when {
        this.segments
            .map { response.segments[it] }
            .map { Locales.vehicle(it, response) }
            .let { it.size == 1 && it.first().kind == "car" } -> null
        index == 0 -> RECOMMENDED
        response.routes.minByOrNull { it.duration(response) } == this -> FASTEST
        response.routes.minByOrNull { it.priceSummary(response)?.high ?: Double.MAX_VALUE } == this -> CHEAPEST
        else -> null
    }

    return RouteOverview(
            index,
            name,
            priceSummary,
            transitIcons,
            tronicons,
            duration,
            distance,
            segmentsCount,
            polylines,
            segmentKind,
            iconTypes,
            containsReservation,
            tag
    )
}

/**
 * Uses last(), so the route needs at least one segment.
 */
fun Route.destination(response: SearchResponse): Place =
    Locales.arrivalPlace(response.segments[this.segments.last()], response)

fun Route.origin(response: SearchResponse): Place =
    Locales.departurePlace(response.segments[this.segments.first()], response)

fun Route.distance(response: SearchResponse): Int =
    segments.mapNotNull { Locales.distance(response.segments[it], response) }.sum()

/**
 * Transfers are summed, then integer-divided by 60, so [90, 45] adds 2; null transfers add 0.
 */
fun Route.duration(response: SearchResponse): Int {
    val transferDuration = transfers
        ?.let { it.sum() / 60 }
        ?: 0

    return segments.sumBy { Locales.duration(response.segments[it], response) } + transferDuration
}

fun Route.majorVehicles(response: SearchResponse): List<Vehicle> =
    segments
        .map { response.segments[it] }
        .filter { it.isMajor }
        .map { Locales.vehicle(it, response) }

/**
 * All or nothing: if any segment lacks polylines, or none remain, the result is null.
 */
fun Route.polylines(response: SearchResponse) =
    segments
        .map { Locales.polylines(response.segments[it], response) }
        .let { polylines ->
            when {
                polylines.any { it == null } -> null
                else -> polylines
            }
        }
        ?.filterNotNull()
        ?.let { if (it.isEmpty()) null else it }


/**
 * routeIndex must be a valid index into response.routes; segmentIndex is passed through as given,
 * including null.
 */
fun zenmeroDeeplink(response: SearchResponse, routeIndex: Int, segmentIndex: Int?): String {
    val route = response.routes[routeIndex]
    return ZenmeroDeeplink().apply {
        utm_content = "route"
        setOrigin_canonical(response.request.oName)
        setDestination_canonical(response.request.dName)
        route_canonical = route.canonicalName
        segment_index = segmentIndex
    }.url
}

/**
 * Decides both the route-level distance and the per-icon distance; any kind not listed gives
 * false.
 */
private fun Vehicle.showDistanceInTransitIcon() =
    when (kind) {
        "animal",
        "bicycle",
        "car",
        "cycle",
        "foot",
        "taxi",
        "towncar",
        "walk",
        "rideshare" -> true
        else -> false
    }
