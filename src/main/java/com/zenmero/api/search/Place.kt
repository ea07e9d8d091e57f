package com.zenmero.api.search

// Geographic location
data class Place(
    val kind: String, // Place type e.g. airport, bus
    val lat: Double, // WGS84 latitude
    val lng: Double,  // WGS84 longitude
    val shortName: String,
    val code: String?, // IATA code for airports, numeric stop code for transit stops
    val countryCode: String?,  // ISO 3166-1 alpha-2
    val canonicalName: String?,
    val longName: String?,
    val radius: Double?, // Optional search radius in meters
    val regionCode: String?,  // ISO 3166-2 region code (without the country code)
    val timeZone: String?,  // Time zone name
    val transitImages: List<Int>? // Useful when the place is an airport with multiple terminals, or for example the place is a busy train station with multiple entry points
)
