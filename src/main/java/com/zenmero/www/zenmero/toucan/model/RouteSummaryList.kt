package com.zenmero.www.zenmero.toucan.model

import com.zenmero.www.zenmero.toucan.model.search.RouteOverview

/**
 * A list of route overviews.
 */
data class RouteSummaryList(val results: List<RouteOverview>)
