/*
 * Holds passenger limits, a default passenger age, a bitfield and optional age-group URLs.
 */
package com.zenmero.api.search

data class Configuration(
        val ageGroupUrls: List<String>?,
        val bitfield: Int,
        val defaultPassengerAge: Int,
        val maxPassengers: Int
)
