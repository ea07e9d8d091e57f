/*
 * Data for one operator row; the drawable stands in when iconUrl is null.
 */
package com.zenmero.ui.operator.contact

import androidx.annotation.DrawableRes

data class Operator(
    val name: String,
    val iconUrl: String?,
    @DrawableRes val fallbackIcon: Int,
    val website: String?
)
