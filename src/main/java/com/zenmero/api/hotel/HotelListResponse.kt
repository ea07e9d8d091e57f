/*
 * Bundles the result of a hotel list request: the HotelList entries plus the map center, bounds
 * and zoom, the currency and price data, and the facility IDs and descriptions.
 */
package com.zenmero.api.hotel

/**
 * Only listViewUrl, cityName and cityId are nullable, so an instance may lack them; every other
 * field, including each list, is non-null.
 */
data class HotelListResponse(val hotelList: List<HotelList>,
                          val lat: Double,
                          val lng: Double,
                          val markerTypes: List<Int>,
                          val currencyCode: String,
                          val pricePoints: List<Double>,
                          val priceMaxRange: Int,
                          val listViewUrl: String?,
                          val bounds: Bounds,
                          val cityName: String?,
                          val maxHotels: Int,
                          val cityId: String?,
                          val zoom: Int,
                          val providerName: String,
                          val facilityIds: List<String>,
                          val facilityDescriptions: List<String>)
