/*
 * Immutable value that holds a single required facility name.
 */
package com.zenmero.api.schedule

data class Facility(
    val name: String
)
