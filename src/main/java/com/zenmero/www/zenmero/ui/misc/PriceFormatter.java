/*
 * Turns a price summary into currency text: a single amount when low equals high, otherwise a "low
 * - high" range, with no fraction digits.
 */
package com.zenmero.www.zenmero.ui.misc;

import androidx.annotation.NonNull;

import com.zenmero.www.zenmero.toucan.model.PriceSummary;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class PriceFormatter {

    private static final NumberFormat FORMATTER = NumberFormat.getCurrencyInstance();

    public static String format(@NonNull PriceSummary summary, Locale locale) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency.
        final Currency currency = Currency.getInstance(summary.getCurrencyCode());
        FORMATTER.setCurrency(currency);
        FORMATTER.setMaximumFractionDigits(0);
        return (summary.getLow() == summary.getHigh())
                ? FORMATTER.format(summary.getLow())
                : String.format(
                        locale,
                        "%s - %s",
                        FORMATTER.format(summary.getLow()),
                        FORMATTER.format(summary.getHigh()));
    }

    private PriceFormatter() {
        throw new AssertionError("No instances.");
    }
}
