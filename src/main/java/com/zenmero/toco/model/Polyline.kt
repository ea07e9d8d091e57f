package com.zenmero.toco.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/** A line to draw on a map: its [path], the [stops] along it and its vehicle's [color]. */
@Parcelize
data class Polyline(
    val isGeodesic: Boolean,
    val path: List<LatLng>,
    val stops: List<LatLng>,
    @ColorRes val color: Int
) : Parcelable
