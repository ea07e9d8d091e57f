/*
 * Turns an incoming deep-link URI into a Conductor back stack. The first path segment picks the
 * target screen: none means home, and "s" or "map" means search results. A search link also pushes
 * its origin and destination segments into the routes synchronizer before the back stack is
 * rebuilt.
 */
package com.zenmero.www.zenmero.ui

import android.net.Uri
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.zenmero.sync.routes.Place
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import dagger.Lazy
import kotlin.NoWhenBranchMatchedException
import timber.log.Timber

class DeepLinkLauncher(
    private val routeSync: Lazy<RealRoutesSynchronizer>
) {
    /**
     * Returns false without touching the router for unknown first segments or search links lacking
     * origin or destination; otherwise it replaces the back stack and returns true.
     */
    fun tryLaunch(router: Router, uri: Uri): Boolean {
        Timber.i("Opening from deeplink: $uri")

        val segments = uri.pathSegments
        val type = segments.getOrNull(0)
        // For example, "/s/A/B" gives segments ["s","A","B"] and selects SearchResults, while a
        // bare host with no path gives null and selects Home.
        val type2 = when (type) {
            // Some links are just homepage links
            null -> "Home"
            "s", "map" -> "SearchResults"
            else -> return false
        }

        val backStack = router.backstack

        val newBackStack = when (type2) {
            "Home" -> {
                if (backStack.isEmpty()) {
                    listOf(RouterTransaction.with(HomeController()).tag("Home"))
                } else {
                    // Keeps everything up to and including the last "Home" entry, dropping screens
                    // above it.
                    val homeIndex = backStack.indexOfLast { it.tag() == "Home" }
                    if (homeIndex < 0) emptyList() else backStack.take(homeIndex + 1)
                }
            }
            "SearchResults" -> {
                val origin = segments.getOrNull(1)
                val dest = segments.getOrNull(2)

                if (origin == null || dest == null) return false
                // This runs before the back stack changes, so the search screen reads the new
                // pair.
                routeSync.get().updateSearchPair(origin.createCanonicalPlace(), dest.createCanonicalPlace())

                if (backStack.isEmpty()) {
                    listOf(
                        RouterTransaction.with(HomeController()).tag("Home"),
                        RouterTransaction.with(SearchResultsController()).tag("SearchResults")
                    )
                } else {
                    val homeIndex = backStack.indexOfLast {
                        val tag = it.tag()
                        tag == "Home" || tag == "SearchResults"
                    }

                    val internalBackStack = if (homeIndex < 0) emptyList() else backStack.take(homeIndex + 1)

                    // Reuses an existing search screen on top instead of stacking a second one.
                    if (internalBackStack.last().tag() == "SearchResults") {
                        internalBackStack
                    } else {
                        internalBackStack + RouterTransaction.with(SearchResultsController()).tag("SearchResults")
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        router.setBackstack(newBackStack, SimpleSwapChangeHandler())
        return true
    }

    /**
     * The same segment text fills all three string fields, with "deeplink" as the first argument.
     */
    private fun String.createCanonicalPlace() = Place("deeplink", this, this, this)
}
