/*
 * Holds a vehicle kind, its color resource id, timeline cells, carriers and total minutes as one
 * parcelable value.
 */
package com.zenmero.www.zenmero.toucan.model.schedule

import android.os.Parcelable

import androidx.annotation.ColorRes

import com.zenmero.www.zenmero.toucan.model.CarrierSummary
import com.zenmero.www.zenmero.toucan.moshi.StringColor

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleDetailViewModel(
  val vehicleKind: String,
  @StringColor @ColorRes val vehicleColor: Int,
  val timeline: List<ScheduleCell>,
  val carriers: List<CarrierSummary>,
  val totalDurationInMinutes: Int
) : Parcelable
