/*
 * A parcelable image record with title, credit, link and thumbnail URL, whose width and height may
 * be null.
 */
package com.zenmero.www.zenmero.toucan.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransitImage(
  val title: String,
  val credit: String,
  val link: String,
  val thumbnailUrl: String,
  val width: Double?,
  val height: Double?
) : Parcelable
