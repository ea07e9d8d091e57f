package com.zenmero.api.ticket

data class Place(
    val name: String,
    val address: String?,
    val lat: Double?,
    val lng: Double?
)
