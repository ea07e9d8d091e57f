package com.zenmero.api.search

// Option for moving between pairs of places
data class Option(
    val hops: List<Int>, // Possible multiple hops when the option includes transfers
    val indicativePrices: List<IndicativePrice>, // Highest precedence price information available
    val transfers: List<Int>? // Where there are multiple hops, these can sometimes also summarize one transfer at that index
)
