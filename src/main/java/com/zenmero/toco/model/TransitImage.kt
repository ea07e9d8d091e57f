/*
 * Carries a transit image's title, credit, link and thumbnail URL as a value object that can cross
 * Android component boundaries through a Parcel; equality and hashing use all four strings, and
 * only the thumbnail URL is readable from outside.
 */
package com.zenmero.toco.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class TransitImage(private val title: String, private val credit: String, private val link: String, val thumbnailUrl: String) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return this === other || other is TransitImage &&
                title == other.title &&
                credit == other.credit &&
                link == other.link &&
                thumbnailUrl == other.thumbnailUrl
    }

    /**
     * Combines all four fields with the usual multiplier of 31, matching exactly the fields
     * compared in equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + credit.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransitImage(title=$title, credit=$credit, link=$link, thumbnailUrl=$thumbnailUrl)"
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TransitImage> = object : Creator<TransitImage> {
            override fun createFromParcel(parcel: Parcel): TransitImage {
                // The four strings are read back in the order writeToParcel writes them; a null
                // read throws on its non-null assertion.
                return TransitImage(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TransitImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(credit)
        parcel.writeString(link)
        parcel.writeString(thumbnailUrl)
    }
}
