/*
 * Parcelable icon for a schedule entry. It holds a required drawable resource, plus an optional
 * line name and ARGB background and text colors that default to null.
 */
package com.zenmero.www.zenmero.toucan.model

import android.os.Parcelable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.zenmero.www.zenmero.toucan.moshi.HexColor
import com.zenmero.www.zenmero.toucan.moshi.StringIcon

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleTransitIcon(
  @StringIcon @DrawableRes val icon: Int,
  val lineName: String? = null,
  @HexColor @ColorInt val lineBackgroundColor: Int? = null,
  @HexColor @ColorInt val lineTextColor: Int? = null
) : Parcelable
