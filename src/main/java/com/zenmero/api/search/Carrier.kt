/*
 * Describes a transport carrier; only the name is required, and every other field defaults to null
 * when left out.
 */
package com.zenmero.api.search

data class Carrier(
    val name: String,
    val code: String? = null,
    val email: String? = null,
    val iconUrl: String? = null,
    val phone: String? = null,
    val transitImages: List<Int>? = null,
    val twitter: String? = null,
    val url: String? = null,
    val urlLabel: String? = null
)
