/*
 * Holds one indicative price as an immutable value mapped to and from JSON by a Kotshi-generated
 * Moshi adapter.
 */
package com.zenmero.api.search

import se.ansman.kotshi.JsonSerializable

/**
 * currencyCode is the only non-null property; every other field may be absent.
 */
@JsonSerializable
data class IndicativePrice constructor(val className: String?, val currencyCode: String, val isDisplay: Boolean?, val nativeCurrencyCode: String?, val nativePrice: Double?, val nativePriceHigh: Double?, val nativePriceLow: Double?, val price: Double?, val priceHigh: Double?, val priceLow: Double?, val useInRange: Boolean?)
