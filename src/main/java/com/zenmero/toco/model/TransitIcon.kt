package com.zenmero.toco.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** A vehicle's icon in a route's overview, with its line names or its [distance] in metres. */
data class TransitIcon(
    @DrawableRes val icon: Int,
    @ColorRes val color: Int,
    val text: String?,
    val distance: Int?
)
