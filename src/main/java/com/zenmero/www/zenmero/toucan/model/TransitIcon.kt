/*
 * A parcelable transit icon whose drawable and colour are Android resource ids, with optional text
 * and distance.
 */
package com.zenmero.www.zenmero.toucan.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zenmero.www.zenmero.toucan.moshi.StringColor
import com.zenmero.www.zenmero.toucan.moshi.StringIcon
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransitIcon(
  @StringIcon @DrawableRes val icon: Int,
  @StringColor @ColorRes val color: Int,
  val text: String?,
  val distance: Double?
) : Parcelable
