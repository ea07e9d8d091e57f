package com.zenmero.api.schedule

data class Vehicle(
    val facilities: List<*>?,
    val kind: String,
    val name: String?
)
