package com.zenmero.api.schedule

data class ScheduleResponse(
    val carriers: List<*>,
    val facilities: List<*>,
    val hops: List<*>,
    val layovers: List<*>,
    val legs: List<*>,
    val lines: List<*>,
    val outboundItineraries: List<*>,
    val paths: List<*>,
    val places: List<*>,
    val request: Request,
    val vehicles: List<*>
)
