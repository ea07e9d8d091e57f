package com.zenmero.ui.autocomplete

import android.location.Address
import android.location.Location
import com.zenmero.api.autocomplete.Place
import java.util.Locale

/** A place known only by its coordinates, which also serve as its names. */
fun Place.Companion.fromLatLng(lat: Double, lng: Double, kind: String): Place {
    val coordinates = String.format(Locale.getDefault(), "%f, %f", lat, lng)
    return Place(
        kind = kind,
        shortName = coordinates,
        longName = coordinates,
        canonicalName = coordinates,
        lat = lat,
        lng = lng
    )
}

fun Place.Companion.fromLocation(location: Location, kind: String): Place =
    fromLatLng(location.latitude, location.longitude, kind)

/**
 * A place from a reverse-geocoded address: the long name is the whole address, the short name the
 * street number and street when both are known. Without address lines, the coordinates are used.
 */
fun Place.Companion.fromAddress(address: Address, kind: String): Place {
    val addressLines = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }
    if (addressLines.isEmpty()) return fromLatLng(address.latitude, address.longitude, kind)
    val longName = addressLines.joinToString(", ")
    val shortName = if (address.subThoroughfare != null && address.thoroughfare != null) {
        "${address.subThoroughfare} ${address.thoroughfare}"
    } else {
        longName
    }
    return Place(
        kind = kind,
        shortName = shortName,
        longName = longName,
        canonicalName = addressLines.joinToString(" ").replace(' ', '-'),
        lat = address.latitude,
        lng = address.longitude
    )
}
