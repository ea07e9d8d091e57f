/*
 * Parcelable place on a segment: the short name and kind are always set, while the other names,
 * the code and the coordinates may be null.
 */
package com.zenmero.www.zenmero.toucan.model.segment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SegmentPlace(
    val shortName: String,
    val longName: String?,
    val canonicalName: String?,
    val code: String?,
    val kind: String,
    val lat: Double?,
    val lng: Double?
) : Parcelable
