/*
 * Shows a route overview without a map, and leaves all binding to RouteOverview2ViewBinder.
 */
package com.zenmero.ui.search.binder.adapter

import android.view.View

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.toco.model.RouteOverview
import com.zenmero.ui.search.binder.SearchResultsCallback

class RouteOverview2SmallViewHolder(root: View, callback: SearchResultsCallback) :
    RouteOverview2ViewHolder(root) {

    private val binder = RouteOverview2ViewBinder(root, callback)

    /**
     * The adapter uses this holder for routes whose polyline is null.
     */
    fun update(item: RouteOverview, distanceUnit: DistanceUnit) {
        binder.update(item, distanceUnit)
    }

}
