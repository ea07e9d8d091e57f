/*
 * Holds one route's values for a results row; price, distance, polyline and tag may be absent, and
 * equality and copy use all fields, as for any data class.
 */
package com.zenmero.toco.model


/** What the search results show of one route. */
data class RouteOverview(
    val route: Int,
    val title: String,
    val price: PriceSummary?,
    val icons: List<TransitIcon>,
    val tronicons: List<Tronicon>,
    val durationInMinutes: Int,
    val distanceInMeters: Int?,
    val segmentCount: Int,
    val polyline: List<List<Polyline>>?,
    val firstSegmentKind: SegmentKind,
    val majorVehicles: List<String>,
    val isBookable: Boolean,
    val tag: RouteTag?
) {
    enum class RouteTag { RECOMMENDED, FASTEST, CHEAPEST }
}
