/*
 * Immutable carrier value in which only name is required and every other field may be null.
 */
package com.zenmero.api.schedule

data class Carrier(
    val code: String?,
    val homeUrl: String?,
    val iconUrl: String?,
    val name: String
)
