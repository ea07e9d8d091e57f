/*
 * Adapts the adapter's callback to the binder: each opened route is passed to the binder's
 * routeOpened handler, and the isBookable flag is not passed on.
 */
package com.zenmero.ui.search.binder

import com.zenmero.toco.model.SegmentKind

/**
 * Forwards opened routes to the binder's route handler.
 */
internal class OpenedRouteListener(
    private val binder: SearchResultsUiBinder
) : SearchResultsCallback {
    override fun onRouteOpened(item: Int, segmentCount: Int, firstSegmentKind: SegmentKind, vehicles: List<String>, isBookable: Boolean) {
        binder.routeOpened(item, segmentCount, firstSegmentKind, vehicles)
    }
}
