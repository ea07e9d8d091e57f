/*
 * Holds one guide's description, title and url as non-null strings.
 */
package com.zenmero.api.search

data class TransitGuide(
        val description: String,
        val title: String,
        val url: String
)
