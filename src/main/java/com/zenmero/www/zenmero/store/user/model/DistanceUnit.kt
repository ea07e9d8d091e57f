/*
 * Turns a distance in meters into a locale-formatted string in metric or imperial units, and maps
 * units to and from "km" and "mi".
 */
package com.zenmero.www.zenmero.store.user.model

import com.zenmero.locales.Locales
import java.text.NumberFormat
import java.util.Locale

enum class DistanceUnit {
	METRIC {
		// Exactly 1000 m still shows as meters; 1500 gives "1.5 km" in an English locale, and 347
		// gives "350 m".
		override fun stringify(amount: Int): String = when {
			amount > 1_000 -> String.format("%s km", DECIMAL_FORMATTER.format(amount / 1_000.0))
			else -> String.format("%s m", INTEGER_FORMATTER.format(nearestTen(amount.toDouble())))
		}
	},
	IMPERIAL {

		override fun stringify(amount: Int): String {
			val imp = convert(amount).toInt()

			// Feet are truncated first, and miles show only above 1320 ft (a quarter mile), so
			// 1000 m becomes 3280 ft and then "0.621 mi".
			return when {
				imp > (.25 * 5_280) -> String.format("%s mi", DECIMAL_FORMATTER.format(imp / 5_280.0))
				else -> String.format("%s ft", INTEGER_FORMATTER.format(nearestTen(imp.toDouble())))
			}
		}

		/** Converts m -> ft */
		private fun convert(meters: Int): Double = meters * 3.28084
	};

	abstract fun stringify(amount: Int): String

	companion object {
		/**
		 * Only LR, MM and US, matched case-insensitively, get IMPERIAL; a null code gives METRIC.
		 */
		val default: DistanceUnit = when (Locales.countryCode()?.toUpperCase(Locale.ENGLISH)) {
			"LR", "MM", "US" -> IMPERIAL
			else -> METRIC
		}

		fun fromString(value: String) = when (value) {
			"mi" -> IMPERIAL
			else -> METRIC
		}

		fun asString(value: DistanceUnit) = when (value) {
			IMPERIAL -> "mi"
			else -> "km"
		}

		private val DECIMAL_FORMATTER = NumberFormat.getInstance()
		private val INTEGER_FORMATTER = NumberFormat.getIntegerInstance()

		/** Rounds to the nearest ten */
		private fun nearestTen(number: Double) = (Math.round(number / 10) * 10).toInt()
	}
}
