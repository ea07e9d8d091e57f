/*
 * Holds a parcelable summary of one segment: its vehicle kind, an optional price and distance, and
 * a required duration in minutes.
 */
package com.zenmero.www.zenmero.toucan.model.segment

import android.os.Parcelable
import com.zenmero.www.zenmero.toucan.model.PriceSummary
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SegmentOverview(
    val vehicleKind: String,
    val priceSummary: PriceSummary?,
    val distanceInMeters: Int?,
    val durationInMinutes: Int
) : Parcelable
