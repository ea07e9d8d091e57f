/*
 * Bundles an integer icon with a nullable name, background color and text color.
 */
package com.zenmero.ui.segment.schedule.presenter

data class TransitIcon(
    val icon: Int,
    val name: String?,
    val backgroundColor: Int?,
    val textColor: Int?
)
