package com.zenmero.sync.routes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One end of a search pair, as the routes synchronizer asks for it. */
@Parcelize
data class Place(
  val kind: String,
  val shortName: String,
  val longName: String,
  val canonicalName: String,
  val googlePlaceId: String? = null,
  val lat: Double? = null,
  val lng: Double? = null
) : Parcelable
