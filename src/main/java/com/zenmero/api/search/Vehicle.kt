/*
 * Holds a vehicle's required kind and its name, which may be null.
 */
package com.zenmero.api.search

data class Vehicle(
        val kind: String,
        val name: String?
)
