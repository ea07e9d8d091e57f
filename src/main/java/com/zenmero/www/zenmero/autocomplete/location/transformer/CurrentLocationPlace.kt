/*
 * Turns either a geocoded Address or a bare Location into one place record with coordinates and
 * three display names (short, long, canonical).
 */
package com.zenmero.www.zenmero.autocomplete.location.transformer

import android.location.Address
import android.location.Location
import android.text.TextUtils
import java.util.Locale

data class CurrentLocationPlace(val lat: Double, val lng: Double,
                                val shortName: String, val longName: String, val canonicalName: String) {

    companion object {

        @JvmStatic
        fun fromAddress(address: Address): CurrentLocationPlace {
            val addressLines = mutableListOf<String>()
            // The range is inclusive. Android reports -1 when an address has no lines, which makes
            // the range empty.
            for (idx in 0..address.maxAddressLineIndex) {
                addressLines += address.getAddressLine(idx)
            }

            // Short name is "subThoroughfare thoroughfare" when both are known, otherwise the full address
            val defaultThoroughfare = String.format(Locale.getDefault(), "%s %s", address.subThoroughfare, address.thoroughfare)
            // Joining with the platform line separator makes longName span several lines when
            // there are several address lines.
            val longName = TextUtils.join(System.getProperty("line.separator"), addressLines)
            // defaultThoroughfare is always formatted, and a null part would show up as "null" in
            // it, so this check keeps such text out of shortName.
            val shortName = if (address.subThoroughfare != null && address.thoroughfare != null) defaultThoroughfare else longName
            // Example: lines "12 Main St" and "Springfield" join to "12 Main St Springfield",
            // which becomes "12-Main-St-Springfield".
            val canonicalName = TextUtils.join(" ", addressLines).replace(' ', '-')
            return CurrentLocationPlace(address.latitude, address.longitude, shortName, longName, canonicalName)
        }

        @JvmStatic
        fun fromLocation(location: Location): CurrentLocationPlace {
            // "%f" gives six decimals in the default locale, so the separator may be a comma. All
            // three names get this same text.
            val coordinates = String.format(Locale.getDefault(), "%f, %f", location.latitude, location.longitude)
            return CurrentLocationPlace(
                    location.latitude,
                    location.longitude,
                    coordinates,
                    coordinates,
                    coordinates
            )
        }
    }

}
