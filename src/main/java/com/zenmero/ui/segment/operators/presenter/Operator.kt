/*
 * Immutable value for one operator entry of a segment, carrying fallback icon data and the route,
 * segment and option indices.
 */
package com.zenmero.ui.segment.operators.presenter

data class Operator(
        val name: String,
        val frequency: Int?,
        val duration: Int,
        val changeovers: Int,
        val iconUrl: String?,
        val fallbackIcon: Int,
        val fallbackIconColor: Int,
        val routeIndex: Int,
        val segmentIndex: Int,
        val optionIndex: Int
)
