/*
 * Holds a whole search reply as flat lists of carriers, places, routes, segments and other
 * records, plus the request and result; only transitGuides may be null.
 */
package com.zenmero.api.search

data class SearchResponse(
        val carriers: List<Carrier>,
        val hops: List<Hop>,
        val lines: List<Line>,
        val options: List<Option>,
        val paths: List<String>,
        val places: List<Place>,
        val request: Request,
        val result: Result,
        val routes: List<Route>,
        val segments: List<Segment>,
        val transitImages: List<TransitImage>,
        val vehicles: List<Vehicle>,
        val transitGuides: List<TransitGuide>?
)
