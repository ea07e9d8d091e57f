/*
 * When invoked, pushes a new search results controller tagged "SearchResults" onto the router, so
 * each call adds another results screen.
 */
package com.zenmero.www.zenmero.ui.history.handler

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.www.zenmero.ui.search.SearchResultsController

class OnHistoryItemOpened(private val router: Router) {
	operator fun invoke() {
		val transaction = RouterTransaction.with(SearchResultsController()).tag("SearchResults")
		router.pushController(transaction)
	}
}
