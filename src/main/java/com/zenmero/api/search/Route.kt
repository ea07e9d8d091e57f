package com.zenmero.api.search

// Combined information relating to a single option for travel between a pair of places
data class Route(
    val canonicalName: String, // Canonical version of the name
    val name: String, // Likely more oriented towards natural language
    val scheduleInfo: ScheduleInfo?, // High level schedule information for this route; might not be populated
    val bookingInfo: Any?,
    val segments: List<Int>, // Ordered list of segments traversing the route
    val transfers: List<Int>?, // Segment ranges that together make up a single transfer
    val transitGuides: List<Int>? // The index is a 0-based segment index
)
