/*
 * Holds a city identifier that Moshi reads from the JSON key HotelCityId.
 */
package com.zenmero.api.hotel

import com.squareup.moshi.Json

data class HotelCityResponse(@Json(name = "HotelCityId") val hotelCityId: String)
