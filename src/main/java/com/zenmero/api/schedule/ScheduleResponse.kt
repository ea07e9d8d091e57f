/*
 * Bundles one schedule reply: lists of carriers, places, vehicles and the rest, plus outbound
 * itineraries and the request echoed back.
 */
package com.zenmero.api.schedule

data class ScheduleResponse(
    val carriers: List<Carrier>,
    val facilities: List<Facility>,
    val hops: List<Hop>,
    val layovers: List<Layover>,
    val legs: List<Leg>,
    val lines: List<Line>,
    val outboundItineraries: List<Itinerary>,
    val paths: List<String>,
    val places: List<Place>,
    val request: Request,
    val vehicles: List<Vehicle>
)
