package com.zenmero.www.zenmero.store.history.model

import android.os.Parcelable
import com.zenmero.sync.routes.Place
import kotlinx.parcelize.Parcelize

/** A place as the history store keeps it; [type] marks where it came from ("history"), and is not stored. */
@Parcelize
data class StorePlace(
    val kind: String,
    val shortName: String,
    val longName: String,
    val canonicalName: String,
    val googlePlaceId: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val type: String? = null
) : Parcelable

val StorePlace.asRoutesPlace: Place
    get() = Place(kind, shortName, longName, canonicalName, googlePlaceId, lat, lng)
