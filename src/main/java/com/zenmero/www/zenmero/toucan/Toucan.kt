/*
 * Declares builders that take response strings plus optional route, segment or schedule indices
 * and return strings for search events and for the search results, segment, route, ticket and
 * schedule screens; two of them return nullable strings.
 */
package com.zenmero.www.zenmero.toucan

interface Toucan {
	fun createSearchEventPropertiesAndroid(response: String): String?
	fun createSegmentDetailScreenViewModelAndroid(
		response: String,
		routeIndex: Int?,
		segmentIndex: Int?,
		scheduleResponseJson: String?
	): String?

	fun createSearchResultsScreenViewModelAndroid(responseModel: String): String
	fun createTicketsDetailsScreenViewModelAndroid(booking: String, isOutbound: Boolean): String
	fun createSegmentDetailScreenViewModelListAndroid(response: String, routeIndex: Int?): String
	fun createRouteDetailScreenViewModelAndroid(responseModel: String, routeIndex: Int?): String
	fun createScheduleDetailsViewModelAndroid(response: String, index: Int?): String
}
