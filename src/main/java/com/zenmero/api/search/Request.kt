package com.zenmero.api.search

// An echoing back of request parameters
data class Request(
    val dName: String, // The short name of the destination supplied in the search request
    val oName: String, // The short name of the origin supplied in the search request
    val currencyCode: String? = null,
    val languageCode: String? = null
)
