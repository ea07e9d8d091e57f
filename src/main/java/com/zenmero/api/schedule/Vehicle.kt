/*
 * Describes a vehicle by a required kind, an optional name and facility numbers.
 */
package com.zenmero.api.schedule

data class Vehicle(
    val facilities: List<Int>?,
    val kind: String,
    val name: String?
)
