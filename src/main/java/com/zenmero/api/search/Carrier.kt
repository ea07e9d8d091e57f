package com.zenmero.api.search

data class Carrier(
    val name: String,
    val code: String?,
    val email: String?,
    val iconUrl: String?,
    val phone: String?,
    val transitImages: List<*>?,
    val twitter: String?,
    val url: String?,
    val urlLabel: String?
)
