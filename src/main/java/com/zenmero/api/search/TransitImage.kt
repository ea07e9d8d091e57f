/*
 * Holds one image's text fields plus its integer width and height.
 */
package com.zenmero.api.search

data class TransitImage(
        val credit: String,
        val height: Int,
        val link: String,
        val thumbnailUrl: String,
        val title: String,
        val width: Int
)
