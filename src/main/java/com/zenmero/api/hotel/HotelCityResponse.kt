package com.zenmero.api.hotel

data class HotelCityResponse(val HotelCityId: String)
