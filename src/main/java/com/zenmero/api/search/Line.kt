package com.zenmero.api.search

// Line schedule involving multiple places, typically a train line
data class Line(
    val distance: Int? = null, // Distance in meters
    val names: List<String>? = null, // Entity metadata
    val path: Int? = null, // Index of stored path
    val places: List<Int> // Possible multiple places nested in here
)
