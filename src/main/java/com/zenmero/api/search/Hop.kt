/*
 * Holds one Hop as an immutable value that Kotshi reads from and writes to JSON through a
 * generated Moshi adapter.
 */
package com.zenmero.api.search

import se.ansman.kotshi.JsonSerializable

/**
 * Only duration, line and vehicle are non-null, so decoding fails without them.
 */
@JsonSerializable
data class Hop constructor(val duration: Int, val line: Int, val vehicle: Int, val additionalTexts: List<String>?, val codeshares: List<Codeshare>?, val externalLinks: List<ExternalLink>?, val frequency: Int?, val indicativePrices: List<IndicativePrice>?, val marketingCarrier: Int?, val operatingCarrier: Int?, val operatingDays: Double?, val refuelPlaces: List<Int>?, val transitGuides: List<Int>?, val transitImages: List<Int>?)
