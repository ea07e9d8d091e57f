/*
 * Data holder carrying a single string id in HotelCityId.
 */
package com.zenmero.www.zenmero.api.cityid.model

data class HotelCityResponse(val HotelCityId: String)
