/*
 * Describes one hotel entry in a hotel list, with its position, rating, review score, type, lowest
 * rate, ranking and the city IDs it belongs to.
 */
package com.zenmero.api.hotel

data class HotelList(val lat: Double,
                  val lng: Double,
                  val hotelId: String,
                  val hotelName: String,
                  val rating: Int,
                  val reviewScore: Double,
                  val hotelType: Int,
                  val minRate: Double,
                  val cityIds: List<String>,
                  val ranking: Int)
