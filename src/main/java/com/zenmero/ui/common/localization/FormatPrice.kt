/*
 * Formats prices as whole-unit currency strings through one shared NumberFormat, whose currency
 * and fraction digits each call overwrites before formatting.
 */
package com.zenmero.ui.common.localization

import com.zenmero.toco.model.PriceSummary
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

private val FORMATTER = NumberFormat.getCurrencyInstance()

fun formatPriceRange(
    high: Double,
    low: Double,
    currencyCode: String,
    locale: Locale = Locale.getDefault()
): String {
    val currency = Currency.getInstance(currencyCode)
    val formatter = FORMATTER
    formatter.currency = currency
    formatter.maximumFractionDigits = 0
    // Amounts are truncated to Long, so 12.9 prints as 12. Equal ends show one price; otherwise
    // low and high are joined with a dash.
    return if (low == high) {
        formatter.format(low.toLong())
    } else {
        String.format(
            locale,
            "%s - %s",
            formatter.format(low.toLong()),
            formatter.format(high.toLong())
        )
    }
}

fun formatPrice(price: Double, currencyCode: String, locale: Locale): String {
    val currency = Currency.getInstance(currencyCode)
    val formatter = FORMATTER
    formatter.currency = currency
    formatter.maximumFractionDigits = 0
    return formatter.format(price.toLong())
}

/**
 * Uses the default locale, since none is passed.
 */
fun PriceSummary.format(): String = formatPriceRange(high, low, currencyCode)
