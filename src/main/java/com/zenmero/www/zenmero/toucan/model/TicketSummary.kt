/*
 * A parcelable pairing of an optional ticket name with its price summary.
 */
package com.zenmero.www.zenmero.toucan.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TicketSummary(
  val name: String?,
  val price: PriceSummary
) : Parcelable
