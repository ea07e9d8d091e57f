/*
 * Parcelable map line made of a geodesic flag, one or more LatLng paths, stop positions and a
 * color resource. Each field carries its own parsing qualifier annotation.
 */
package com.zenmero.www.zenmero.toucan.model

import android.os.Parcelable

import androidx.annotation.ColorRes

import com.google.android.gms.maps.model.LatLng
import com.zenmero.www.zenmero.toucan.moshi.LatLngList
import com.zenmero.www.zenmero.toucan.moshi.StringColor

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Polyline(
  val isGeodesic: Boolean,
  @com.zenmero.www.zenmero.toucan.moshi.Polyline val paths: List<List<LatLng>>,
  @LatLngList val stops: List<LatLng>,
  @StringColor @ColorRes val color: Int
) : Parcelable
