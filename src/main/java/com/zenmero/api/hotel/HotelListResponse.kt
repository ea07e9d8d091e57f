package com.zenmero.api.hotel

data class HotelListResponse(val hotelList: List<Any>,
                          val lat: Double,
                          val lng: Double,
                          val markerTypes: List<Any>,
                          val currencyCode: String,
                          val pricePoints: List<Any>,
                          val priceMaxRange: Int,
                          val listViewUrl: String?,
                          val bounds: Bounds,
                          val cityName: String?,
                          val maxHotels: Int,
                          val cityId: String?,
                          val zoom: Int,
                          val providerName: String,
                          val facilityIds: List<Any>,
                          val facilityDescriptions: List<Any>)
