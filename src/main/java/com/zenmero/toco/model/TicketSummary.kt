/*
 * Holds a ticket's optional name and its price summary as a value object that can be passed
 * between Android components through a Parcel.
 */
package com.zenmero.toco.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class TicketSummary(val name: String?, val price: PriceSummary) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return this === other || other is TicketSummary &&
                name == other.name &&
                price == other.price
    }

    override fun hashCode(): Int {
        // A null name contributes 0, so tickets with null names and equal prices hash alike.
        return (name?.hashCode() ?: 0) * 31 + price.hashCode()
    }

    override fun toString(): String {
        return "TicketSummary(name=$name, price=$price)"
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TicketSummary> = object : Creator<TicketSummary> {
            override fun createFromParcel(parcel: Parcel): TicketSummary {
                // Reads must follow the write order in writeToParcel: first the name string, then
                // the price fields, which PriceSummary's creator reads directly from the same
                // parcel.
                return TicketSummary(parcel.readString(), PriceSummary.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TicketSummary?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        price.writeToParcel(parcel, 0)
    }
}
