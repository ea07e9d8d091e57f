package com.zenmero.api.search

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class Hop constructor(val duration: Int, val line: Int, val vehicle: Int, val additionalTexts: List<*>?, val codeshares: List<*>?, val externalLinks: List<*>?, val frequency: Int?, val indicativePrices: List<*>?, val marketingCarrier: Int?, val operatingCarrier: Int?, val operatingDays: Double?, val refuelPlaces: List<*>?, val transitGuides: List<*>?, val transitImages: List<*>?)
