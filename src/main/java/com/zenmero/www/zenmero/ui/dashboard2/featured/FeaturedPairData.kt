package com.zenmero.www.zenmero.ui.dashboard2.featured

import androidx.annotation.StringRes
import com.zenmero.api.autocomplete.Place

/** A trip the dashboard features: its promo text and image, and the pair of places it searches. */
data class FeaturedPairData(
    @StringRes val promoTextId: Int,
    val imageUrl: String,
    val origin: Place,
    val destination: Place
)
