package com.zenmero.api.search

// High level schedule information for a route
data class ScheduleInfo(
    val configuration: Configuration,
    val data: String // Enumerated from the schedule's depBuckets
)
