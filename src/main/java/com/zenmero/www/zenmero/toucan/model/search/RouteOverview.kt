/*
 * Summarizes one route with its number, title, optional price, transit icons, optional polylines
 * and duration in minutes.
 */
package com.zenmero.www.zenmero.toucan.model.search

import android.os.Parcelable

import com.zenmero.www.zenmero.toucan.model.Polyline
import com.zenmero.www.zenmero.toucan.model.PriceSummary
import com.zenmero.www.zenmero.toucan.model.TransitIcon

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RouteOverview(
  val route: Int,
  val title: String,
  val price: PriceSummary?,
  val icons: List<TransitIcon>,
  val polylines: List<Polyline>?,
  val durationInMinutes: Int
) : Parcelable
