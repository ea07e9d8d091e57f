/*
 * Maps a vehicle-kind string to a color resource id, grouping related kinds under one color.
 */
package com.zenmero.ui.widget.tronicon

import com.zenmero.www.zenmero.R

/**
 * Matching is exact and case-sensitive, so "Bus" reaches the else branch and throws; walking and
 * the car-like kinds share black.
 */
fun tronLineColorFromVehicle(vehicleKind: String): Int {
    return when (vehicleKind) {
        "train", "cartrain", "cablecar", "subway", "tram", "nighttrain" -> R.color.tronicon_purple
        "plane", "helicopter", "flight" -> R.color.tronicon_turquoise
        "bus", "nightbus", "busferry" -> R.color.tronicon_orange
        "cycle", "bicycle" -> R.color.tronicon_green
        "rideshare", "shuttle" -> R.color.tronicon_red
        "ferry", "carferry" -> R.color.tronicon_blue_light
        "taxi" -> R.color.tronicon_yellow
        "walk", "foot" -> R.color.tronicon_black
        "animal", "car", "towncar", "none", "unknown" -> R.color.tronicon_black
        else -> throw Exception("Unrecognised vehicleKind $vehicleKind")
    }
}
