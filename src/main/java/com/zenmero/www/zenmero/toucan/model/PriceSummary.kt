/*
 * Parcelable price range from low to high, with a currency code.
 */
package com.zenmero.www.zenmero.toucan.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriceSummary(val low: Int, val high: Int, val currencyCode: String) : Parcelable
