package com.zenmero.toco.model

import androidx.annotation.ColorRes
import com.google.android.gms.maps.model.LatLng

/** A line to draw on a map: its [path], the [stops] along it and its vehicle's [color]. */
data class Polyline(
    val isGeodesic: Boolean,
    val path: List<LatLng>,
    val stops: List<LatLng>,
    @ColorRes val color: Int
)
