package com.zenmero.toco.model

/** An operator of an option, with its contacts, its [images] and an icon to show when it has no [iconUrl]. */
data class CarrierSummary(
    val name: String,
    val iconUrl: String?,
    val websiteUrl: String?,
    val phone: String?,
    val email: String?,
    val images: List<TransitImage>,
    val fallbackIcon: TransitIcon
)
