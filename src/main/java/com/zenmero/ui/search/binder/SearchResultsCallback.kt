package com.zenmero.ui.search.binder

import com.zenmero.toco.model.SegmentKind

/**
 * What the search results list reports back to its binder.
 */
interface SearchResultsCallback {
    fun onRouteOpened(
        item: Int,
        segmentCount: Int,
        firstSegmentKind: SegmentKind,
        vehicles: List<String>,
        isBookable: Boolean
    )
}
