/*
 * Drives the app under Robolectric to check its user-facing jobs: search results, route detail,
 * the full-screen map, leaving for tickets, sharing and deep links. Each test starts the app
 * through AppRun with a link intent, waits on Screen conditions, taps views by text or id, and
 * then checks the controller on top, the screen lines, stored history or the intent the activity
 * started. ShadowFirebaseEvents replaces FirebaseAnalytics.logEvent, so the events the app logs
 * can be read back by name. setUp writes feature and tutorial preferences before any launch, and
 * tearDown stops the run.
 */
package com.zenmero.app

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.zenmero.ui.widget.tronicon.list.TransitIconListView
import com.zenmero.uidgenerator.UidGenerator
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ZenmeRoApplication
import com.zenmero.www.zenmero.ui.MainActivity
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.route.FlightSegmentController
import com.zenmero.www.zenmero.ui.route.FullScreenMapController
import com.zenmero.www.zenmero.ui.route.RouteController
import com.zenmero.www.zenmero.ui.route.ScheduledSegmentController
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stub.StubServer
import java.nio.file.Paths

/** Records the events the app hands to Firebase Analytics, which sends nothing here. */
@Implements(com.google.firebase.analytics.FirebaseAnalytics::class)
class ShadowFirebaseEvents {
    /**
     * The list lives in a companion object, so it is shared by every test in the JVM; setUp clears
     * it so one test never sees another's events.
     */
    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        // Each call appends the name and its Bundle in call order, so duplicates are kept and a
        // test can check how many times an event was logged.
        events += name to params
    }
}

/** Search results, route detail, full-screen map, tickets, share, deep links. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseEvents::class])
class SearchJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppRun, and
     * tearDown stops it.
     */
    private val run = AppRun()

    @Before
    fun setUp() {
        // This runs before the preferences are written and before any launch, so events logged
        // while the app starts are not cleared away.
        ShadowFirebaseEvents.events.clear()
        // The route screen's timeline reads this flag; without a developer override it asks Remote Config
        // through FirebaseApp.getInstance(), which throws here (no Firebase project).
        run.app.getSharedPreferences("com.zenmero.config.features", Context.MODE_PRIVATE).edit()
            .putString("feature_is_tronicon_timeline_enabled", "false").commit()
        // A user who has left for tickets before: the tickets tutorial above bookable results is not shown again
        // (its header pushes the later routes below Robolectric's small screen)
        run.app.getSharedPreferences("com.zenmero.store.tutorial", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_SHOW_BOOK_WITH_TUTORIAL", false).commit()
    }

    @After
    fun tearDown() = run.stop()

    /**
     * The path is appended directly after the host, so it must begin with "/"; for example
     * "/s/London/Paris" gives a search link for that pair.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelroutes.example$path"))

    /** Opens the search results for a pair through a deep link and waits for the list. */
    private fun results(from: String, to: String): MainActivity {
        val activity = run.launch(link("/s/$from/$to"))
        // Both the top controller and the "Fly" text are checked, so a results screen that is
        // still loading does not count as ready.
        Screen(activity).waitFor { activity.top is SearchResultsController && "Fly" in Screen(activity).texts() }
        return activity
    }

    private fun MainActivity.map(id: Int): GoogleMap {
        var map: GoogleMap? = null
        // The two !! calls throw if the top controller has no view yet or the map view id is not
        // in it; the map arrives through an async callback, so the result is read only after
        // waiting.
        top.view!!.findViewById<MapView>(id)!!.getMapAsync { map = it }
        Screen(this).waitFor { map != null }
        return map!!
    }

    private fun MainActivity.searched(): Pair<String?, String?> {
        // poll() and searchResult are both forced with !!, so this throws if no search has
        // finished; callers first wait on the results list or check searchResult themselves.
        val result = routesSynchronizer.get().state.poll()!!.searchResult!!
        // originPlace and destinationPlace are used as indexes into places, which gives the short
        // names of the two ends that were searched.
        return result.places[result.result.originPlace].shortName to result.places[result.result.destinationPlace].shortName
    }

    /** A link opened while the app is open, as the launcher hands it to the running activity. */
    private fun MainActivity.newIntent(intent: Intent) {
        // onNewIntent is protected on Activity, so it is called through reflection; the call still
        // reaches MainActivity's override, as a new link delivered to a running activity would.
        android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(this, intent)
    }

    /**
     * The !! throws if a matching event was logged with null params, so this only suits events
     * that always carry a Bundle.
     */
    private fun events(name: String) = ShadowFirebaseEvents.events.filter { it.first == name }.map { it.second!! }

    // -- One test per job --

    @Test
    fun searchListsTheRoutesAndWritesTheHistoryEntry() {
        val activity = results("London", "Paris")
        val screen = Screen(activity)
        screen.settle(1000) // the news banner's service can't be reached: the list stays
        assertTrue(screen.lines().containsAll(listOf("from_text: London", "where_to_text: Paris",
            "route_overview_text: Fly", "route_overview_text: Train")))
        // The check uses only the first entry in the history, so it relies on this search being
        // the most recent one stored.
        val entry = activity.historyStore.get().getHistory().poll()!!.first()
        assertEquals("London" to "Paris", entry.from.canonicalName to entry.to.canonicalName)
    }

    @Test
    fun aRouteTapShowsItsSegments() {
        val activity = results("London", "Paris")
        Screen(activity).tap("Fly")
        assertTrue(activity.top is RouteController)
        val texts = Screen(activity).texts()
        assertTrue(texts.containsAll(listOf("Fly", "50min • Taxi", "56min • Fly • Every 3 hours", "48min • Taxi",
            "London Heathrow", "Paris Charles de Gaulle")))
    }

    @Test
    fun theRoutesMapOpensFullScreenWithItsLines() {
        val activity = results("London", "Paris")
        Screen(activity).tap("Fly")
        // A click on the small route map is what opens the full-screen map; the settle lets the
        // controller change finish before the top controller is checked.
        activity.map(R.id.map_view).simulateUserClick(LatLng(50.0, 1.0))
        Screen(activity).settle(500)
        assertTrue(activity.top is FullScreenMapController)
        val lines = activity.map(R.id.map).polylines
        assertEquals(3, lines.size) // taxi, flight, taxi
        assertEquals(51.5, lines.first().points.first().latitude, 0.1) // London
        assertEquals(2.35, lines.last().points.last().longitude, 0.1) // Paris
    }

    @Test
    fun findTicketsLeavesForTheTicketsSiteAndLogsTheExit() {
        run.app.getSharedPreferences("com.zenmero.config.features", Context.MODE_PRIVATE).edit()
            .putString("ticket_exit_strategy", "CUSTOM_TABS").commit() // its default, read past Remote Config
        val app = run.app as ZenmeRoApplication // the uid the first-run watcher would have made
        // The uid is set before launch, so the tickets link and the logged exit are built with a
        // user id present.
        app.userStore.uid = app.uidGenerator.generate(UidGenerator.ReferrerDetails())
        val activity = run.launch(link("/s/New-York-JFK-Airport/London-Heathrow-Airport"))
        val screen = Screen(activity)
        screen.waitFor { "Fly" in screen.texts() }
        screen.tap("Fly")
        assertTrue(activity.top is FlightSegmentController)
        screen.tap("book_with_link")
        // Only the part before the query string is checked, so the parameters after "?" may change
        // without breaking this test.
        val url = shadowOf(activity).nextStartedActivity.data.toString()
        assertTrue(url, url.startsWith("https://www.travelroutes.example/tickets/New-York-JFK-Airport/London-Heathrow-Airport?"))
        // The exit is reported to the stub server, possibly after the activity has started, so the
        // test waits for it instead of asserting at once.
        screen.waitFor { StubServer.exits().any { it.contains("New-York-JFK-Airport/London-Heathrow-Airport") } }
    }

    @Test
    fun shareSendsTheRouteAndTheChosenAppIsLogged() {
        val activity = results("London", "Paris")
        Screen(activity).tap("Fly")
        Screen(activity).tap("share_button")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("https://www.travelroutes.example/map/London/Paris?"))

        // The system tells the app which app the user chose
        val sender = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<IntentSender>().single()
        // An EXTRA_CHOSEN_COMPONENT is sent through the sender, as the system does once the user
        // picks an app; here the chosen app is a made-up mail component.
        sender.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Send")), null, null)
        Screen(activity).settle(500)
        // single() also makes sure the choice is logged exactly once.
        val share = events("share").single()
        assertEquals("route" to "com.example.mail", share.getString("content_type") to share.getString("method"))
    }

    @Test
    fun aSearchLinkOpensHomeAndTheResultsForThePair() {
        val activity = results("Rome", "Milan")
        // A search link builds a backstack of home with the results on top, so Back from the
        // results returns to home.
        assertEquals(listOf(HomeController::class.java, SearchResultsController::class.java),
            activity.router.backstack.map { it.controller().javaClass })
        assertEquals("Rome" to "Milan", activity.searched())
    }

    // -- Rules and error paths --

    @Test
    fun flipSwapsTheEndsAndSearchesAgainAndEachEndOpensItsAutocomplete() {
        val activity = results("London", "Paris")
        val screen = Screen(activity)
        screen.tap("flip_pair_view")
        // searchResult is checked first, because searched() would throw while the swapped search
        // is still running.
        screen.waitFor { activity.routesSynchronizer.get().state.poll()?.searchResult != null && activity.searched() == "Paris" to "London" }
        assertTrue(screen.lines().containsAll(listOf("from_text: Paris", "where_to_text: London", "route_overview_text: Fly")))

        screen.tap("from_text")
        assertTrue(activity.top is Autocomplete2Controller && "Where from?" in screen.texts())
        // Back closes the autocomplete; the settle lets the pop finish before the other end is
        // tapped.
        activity.onBackPressed()
        screen.settle(300)
        screen.tap("where_to_text")
        assertTrue(activity.top is Autocomplete2Controller && "Where to?" in screen.texts())
    }

    @Test
    fun aFailedSearchShowsRetryAndRetrySearchesAgain() {
        // An unknown place makes the search fail and show Retry, which is a separate path from the
        // server being down below.
        val unknown = run.launch(link("/s/Atlantis/Paris"))
        Screen(unknown).waitFor { "retry_button: Retry" in Screen(unknown).lines() }
        run.close()

        // The port is saved before the server is stopped, so the restarted stub can take the same
        // address the app already uses.
        val port = run.server.address.port
        run.server.stop(0)
        val activity = run.launch(link("/s/London/Paris"))
        val screen = Screen(activity)
        screen.waitFor { "retry_button: Retry" in screen.lines() }
        // The server comes back only after Retry is showing, so the tap is what brings the results
        // in; finally stops it even if an assertion fails.
        val again = StubServer.start(port, Paths.get("stubs/server/places.tsv"))
        try {
            screen.tap("retry_button")
            screen.waitFor { "Fly" in screen.texts() }
            assertFalse("retry_button: Retry" in screen.lines())
        } finally {
            again.stop(0)
        }
    }

    @Test
    fun aOneSegmentRouteOpensItsSegmentAndBackReturnsToTheList() {
        val activity = results("London", "Paris")
        Screen(activity).tap("Train")
        assertTrue(activity.top is ScheduledSegmentController)
        activity.onBackPressed()
        Screen(activity).settle(300)
        assertTrue(activity.top is SearchResultsController)
    }

    @Test
    fun aRouteCardsIconLineTakesARouteWithNoMajorSegmentAndRedrawsWithItsNewIcons() {
        val activity = results("London", "Paris")
        // findViewById returns the first icon line in the view tree, which belongs to the first
        // route card.
        val line = activity.findViewById<TransitIconListView>(R.id.tronicon_layout)!!
        // Bitmap.createBitmap throws if the width or height is zero, so the view must already be
        // laid out; drawing it clears the dirty flag.
        line.draw(Canvas(Bitmap.createBitmap(line.width, line.height, Bitmap.Config.ARGB_8888)))
        assertFalse(line.isDirty)
        // An empty list stands for a route with no major segment; the line being dirty again shows
        // that a redraw was requested.
        line.setTronicons(emptyList())
        assertTrue(line.isDirty)
    }

    @Test
    fun mapRootAndUnknownLinks() {
        val map = run.launch(link("/map/Berlin/Prague"))
        Screen(map).waitFor { map.top is SearchResultsController && "Train" in Screen(map).texts() }
        assertEquals("Berlin" to "Prague", map.searched())

        // While the app is open: the root link goes back home, a search link opens the new pair's results
        map.newIntent(link("/"))
        Screen(map).settle(300)
        assertEquals(listOf(HomeController::class.java), map.router.backstack.map { it.controller().javaClass })
        map.newIntent(link("/s/Vienna/Prague"))
        Screen(map).waitFor { map.top is SearchResultsController && "Train" in Screen(map).texts() }
        assertEquals("Vienna" to "Prague", map.searched())
        // Two entries means the new search link replaced the backstack with home and the results,
        // rather than stacking onto the screens already open.
        assertEquals(2, map.router.backstack.size)

        // An unknown path is not handled: the app starts as usual
        assertFalse(map.deeplinkLauncher.tryLaunch(map.router, Uri.parse("https://www.travelroutes.example/hotels/Paris")))
        run.close()
        // Launched cold with that path, the app starts on home alone.
        val unknown = run.launch(link("/hotels/Paris"))
        assertEquals(listOf(HomeController::class.java), unknown.router.backstack.map { it.controller().javaClass })
    }
}
