/*
 * Immutable itinerary value in which every field is required and legs holds Int values.
 */
package com.zenmero.api.schedule

data class Itinerary(
    val duration: Int,
    val itineraryId: String,
    val legs: List<Int>,
    val transitKind: String
)
