/*
 * Lets a price range travel in Bundles and Intents by writing its three fields to a Parcel and
 * reading them back.
 */
package com.zenmero.toco.model

import android.os.Parcel
import android.os.Parcelable

/** A price range, [low] to [high], in [currencyCode]. */
data class PriceSummary(val low: Double, val high: Double, val currencyCode: String) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order low, high, currency must match the reads in createFromParcel, or the two doubles
     * swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(low)
        parcel.writeDouble(high)
        parcel.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceSummary> = object : Parcelable.Creator<PriceSummary> {
            override fun createFromParcel(parcel: Parcel) =
                PriceSummary(parcel.readDouble(), parcel.readDouble(), parcel.readString()!!)

            override fun newArray(size: Int): Array<PriceSummary?> = arrayOfNulls(size)
        }
    }
}
