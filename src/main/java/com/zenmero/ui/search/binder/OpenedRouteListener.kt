package com.zenmero.ui.search.binder

import com.zenmero.toco.model.SegmentKind

/**
 * Forwards opened routes to the binder's route handler.
 */
internal class OpenedRouteListener(
    private val binder: SearchResultsUiBinder
) {
    fun onRouteOpened(routeIndex: Int, routeCount: Int, firstSegmentKind: SegmentKind, majorVehicles: List<Int>, openedFromAlternatives: Boolean) {
        binder.routeOpened(routeIndex, routeCount, firstSegmentKind, majorVehicles)
    }
}
