/*
 * Handles a tap on a search result. It logs the tap's position to analytics, picks a destination
 * controller from the route's segment count and the kind of its first segment, then pushes that
 * controller onto the router.
 */
package com.zenmero.www.zenmero.ui.search.handler

import androidx.core.os.bundleOf
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.toco.model.SegmentKind
import com.zenmero.www.zenmero.ui.route.DirectSegmentController
import com.zenmero.www.zenmero.ui.route.FlightSegmentController
import com.zenmero.www.zenmero.ui.route.OptionController
import com.zenmero.www.zenmero.ui.route.RouteController
import com.zenmero.www.zenmero.ui.route.ScheduledSegmentController
import com.zenmero.www.zenmero.ui.route.UnscheduledSegmentController

class OnRouteClicked constructor(
    private val analytics: FirebaseAnalytics,
    private val router: Router,
    featureFlags: FeatureFlags
) {

    /**
     * position identifies the tapped route and is passed on to whichever controller is opened.
     */
    operator fun invoke(
        position: Int,
        segmentCount: Int,
        firstSegmentKind: SegmentKind,
        majorVehicles: List<*>
    ) {
        // Logged on every tap, before any navigation happens.
        analytics.logEvent("route_selected", mapOf("position" to position))

        val controller = when {
            // Any route with more than one segment opens the whole-route view. For example,
            // segmentCount 3 with position 2 gives RouteController with ROUTE_INDEX 2. Counts of 1
            // or 0 fall through to the first-segment branch.
            segmentCount > 1 -> {
                RouteController(
                    bundleOf(
                        "com.zenmero.www.zenmero.ui.route.ROUTE_INDEX" to position
                    )
                )
            }
            else -> {
                // Used as an expression, this when must cover every SegmentKind value, so adding a
                // new kind requires a branch here.
                when (firstSegmentKind) {
                    SegmentKind.SCHEDULED -> {
                        ScheduledSegmentController(position, 0)
                    }
                    SegmentKind.DIRECT -> DirectSegmentController(position, 0)
                    SegmentKind.UNSCHEDULED -> {
                        UnscheduledSegmentController(position, 0)
                    }
                    SegmentKind.FLIGHT -> {
                        FlightSegmentController(position, 0)
                    }
                    SegmentKind.OPERATOR -> {
                        OptionController(position, 0, 0)
                    }
                }
            }
        }
        // Pushes the chosen controller on top of the search results, so a back press returns to
        // this list.
        router.pushController(RouterTransaction.with(controller))
    }
}
