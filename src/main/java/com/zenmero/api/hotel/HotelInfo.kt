/*
 * Holds the display details of one hotel: its name, address, image and page links, ratings and
 * coordinates.
 */
package com.zenmero.api.hotel

data class HotelInfo(
    val name: String,
    val address: String,
    val imageUrl: String,
    val tileImageUrl: String,
    val hotelUrl: String,
    val hotelUrlAlt: String,
    val starRating: Int,
    val numReviews: Int,
    val reviewScore: Double,
    val lat: Double,
    val lng: Double
)
