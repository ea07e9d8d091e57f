package com.zenmero.app

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ZenmeRoApplication
import com.zenmero.www.zenmero.ui.MainActivity
import com.zenmero.www.zenmero.ui.route.DirectSegmentController
import com.zenmero.www.zenmero.ui.route.FlightSegmentController
import com.zenmero.www.zenmero.ui.route.FullScreenMapController
import com.zenmero.www.zenmero.ui.route.ItineraryController
import com.zenmero.www.zenmero.ui.route.OptionController
import com.zenmero.www.zenmero.ui.route.RouteController
import com.zenmero.www.zenmero.ui.route.ScheduledSegmentController
import com.zenmero.www.zenmero.ui.route.UnscheduledSegmentController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Segment, operator, itinerary and hotel-ad screens, reached from a search as a user does. */
@RunWith(RobolectricTestRunner::class)
class SegmentJobsTest {
    private val run = AppRun()
    /**
     * The cast reaches hotelListWatcher, which the tests start and stop by hand.
     */
    private val app = run.app as ZenmeRoApplication
    private lateinit var activity: MainActivity
    private lateinit var screen: Screen

    @After
    fun tearDown() {
        // The watcher is started in search() or by the test itself, so it is stopped here before
        // the run ends.
        app.hotelListWatcher.onDestroy(ProcessLifecycleOwner.get())
        run.stop()
    }

    /**
     * Opens the search results for [from]→[to] through the deep link. A returning user: a uid is stored, and the
     * timeline flag and the ticket exit's default are set as developer settings set them (Remote Config needs a
     * FirebaseApp, which tests lack), and the tickets tutorial, which would push the later routes below
     * Robolectric's small screen, has been seen.
     * The process lifecycle's ON_CREATE, which Robolectric never sends, reaches the app's hotel-list watcher.
     */
    private fun search(from: String, to: String, hotels: Boolean = true) {
        run.app.getSharedPreferences("com.zenmero.config.features", Context.MODE_PRIVATE).edit()
            .putString("feature_is_tronicon_timeline_enabled", "false")
            .putString("ticket_exit_strategy", "CUSTOM_TABS").commit()
        // The uid is stored under this key in the default preferences.
        PreferenceManager.getDefaultSharedPreferences(run.app).edit()
            .putString("USER_UUID_V2", "GBXXX202601021530001234art").commit()
        run.app.getSharedPreferences("com.zenmero.store.tutorial", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_SHOW_BOOK_WITH_TUTORIAL", false).commit()
        // When started before launch, the hotel city can arrive with the results. The server-down
        // test starts it later, itself.
        if (hotels) app.hotelListWatcher.onCreate(ProcessLifecycleOwner.get())
        activity = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelroutes.example/s/$from/$to")))
        screen = Screen(activity)
        // Any route row shows the results have loaded.
        screen.waitFor { screen.lines().any { it.startsWith("route_overview_text") } }
    }

    private fun departures() = screen.lines().filter { it.startsWith("times: ") }.map { it.removePrefix("times: ") }

    /** Sets the timetable's departure time in the time picker, as a user does. */
    private fun pickTime(hour: Int, minute: Int) {
        screen.tap("schedule_time_picker_view")
        // The cast fails if the tap opened any other dialog.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        // The positive button applies the time as a user's confirmation does. Setting the time
        // alone does not.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.settle()
    }

    private fun openTrainTimetableFrom5am() {
        search("London", "Paris")
        screen.tap("Train")
        screen.waitFor { departures().isNotEmpty() }
        // 5:00 comes before the first train, so the list starts at the day's first departure.
        pickTime(5, 0)
        // The new time sends a new request, so the first row is awaited.
        screen.waitFor { departures().firstOrNull() == "6:15 AM - 10:27 AM" }
    }

    private fun title(id: Int) = activity.findViewById<CollapsingToolbarLayout>(id)!!.title.toString()

    /**
     * Fails loudly rather than passing a null intent on.
     */
    private fun nextIntent(): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("no activity started")

    @Test
    fun trainSegmentListsTheDeparturesOfItsTimetable() {
        openTrainTimetableFrom5am()
        assertTrue(activity.top is ScheduledSegmentController)
        assertEquals("Train from London to Paris", title(R.id.scheduled_collapsing_toolbar))
        // A page holds four departures.
        assertEquals(listOf("6:15 AM - 10:27 AM", "7:45 AM - 11:57 AM", "9:15 AM - 1:27 PM", "10:45 AM - 2:57 PM"), departures())
        assertTrue(screen.lines().contains("operator_title: Eurostar"))
        // The train is bookable: its tickets are found on the tickets site for the route
        screen.tap("Book tickets")
        val tickets = nextIntent().dataString!!
        assertTrue(tickets, tickets.startsWith("https://www.travelroutes.example/tickets/London/Paris?"))
    }

    @Test
    fun showMoreRevealsFourDeparturesAtATimeUntilTheDayIsShown() {
        openTrainTimetableFrom5am()
        screen.tap("Show more")
        // Each Show more adds up to four more rows.
        assertEquals(8, departures().size)
        screen.tap("Show more")
        // The stand-in runs eleven trains a day, the last at 9:15 PM; all shown, the button goes
        assertEquals(11, departures().size)
        assertEquals("9:15 PM - 1:27 AM", departures().last())
        assertTrue(screen.texts().none { it == "Show more" })

        // A later departure time asks again, and only later trains are listed
        pickTime(20, 0)
        screen.waitFor { departures().firstOrNull() == "9:15 PM - 1:27 AM" }
        // Only departures after 8:00 PM are listed, which leaves one train.
        assertEquals(1, departures().size)
    }

    @Test
    fun flightSegmentListsTheFlightsBetweenItsAirports() {
        search("London", "Paris")
        screen.tap("Fly")
        assertTrue(activity.top is RouteController)
        screen.tap("56min • Fly • Every 3 hours")
        assertTrue(activity.top is FlightSegmentController)
        // LHR→CDG flights leave every two hours from 6:12; arrivals in Paris time
        screen.waitFor { departures().isNotEmpty() }
        assertEquals(listOf("6:12 AM - 8:08 AM", "8:12 AM - 10:08 AM", "10:12 AM - 12:08 PM", "12:12 PM - 2:08 PM"), departures())
    }

    @Test
    fun driveSegmentShowsItsOperatorAndSendsForDirections() {
        search("London", "London-Heathrow-Airport")
        screen.tap("Drive")
        assertTrue(activity.top is DirectSegmentController)
        assertTrue(screen.lines().contains("operator_title: Car"))
        screen.tap("Get directions")
        val intent = nextIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val uri = intent.data!!
        // The query is compared per parameter below, so it is left out here.
        assertEquals("https://www.google.com/maps/dir/", "${uri.scheme}://${uri.host}${uri.path}")
        // Both ends are given as latitude,longitude.
        assertEquals(listOf("51.5074,-0.1278", "51.47,-0.4543", "driving"),
            listOf("origin", "destination", "travelmode").map { uri.getQueryParameter(it) })
    }

    @Test
    fun unscheduledSegmentListsItsOperators() {
        search("London", "London-Heathrow-Airport")
        // The stand-in's segments have one option each, so no search gives an unscheduled segment: open one as
        // RouteController does for that kind, on the Drive route's segment
        activity.router.pushController(RouterTransaction.with(UnscheduledSegmentController(0, 0)))
        screen.waitFor { screen.lines().contains("operator_title: Car") }
        assertEquals("Drive from London to London Heathrow", title(R.id.unscheduled_collapsing_toolbar))
        screen.tap("Car")
        assertTrue(activity.top is OptionController)
    }

    @Test
    fun operatorDetailOffersItsWebsiteAndMap() {
        search("London", "Paris")
        screen.tap("Train")
        screen.tap("Eurostar")
        assertTrue(activity.top is OptionController)
        assertTrue(screen.lines().containsAll(listOf("option_operator_title: Eurostar", "frequency_value: Every 2 hours",
            "price_row_value: \$53 - \$94")))
        screen.tap("Website")
        val chooser = nextIntent()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Each nextIntent call takes the next started intent, so the website's and the mail's
        // chooser are read in tap order.
        val website = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "https://www.eurostar.example/", website.action to website.dataString)
        screen.tap("Email")
        val mail = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals(listOf("contact@eurostar.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        screen.tap("map_view")
        assertTrue(activity.top is FullScreenMapController)
    }

    @Test
    fun departureOpensItsItinerary() {
        openTrainTimetableFrom5am()
        screen.tap("7:45 AM - 11:57 AM")
        assertTrue(activity.top is ItineraryController)
        val lines = screen.lines()
        // The lines go into the failure message.
        assertTrue(lines.toString(), lines.containsAll(listOf("journey_duration: Journey time: 3h 12min", "time: 7:45 AM",
            "primary_text: London", "secondary_text: Eurostar towards Paris • Eurostar", "time: 11:57 AM", "primary_text: Paris")))
    }

    @Test
    fun hotelAdLeavesForTheHotelSiteOfTheDestination() {
        search("London", "Paris")
        screen.tap("Fly")
        screen.waitFor { screen.lines().contains("hotel_ad_title: Find hotels in Paris") }
        screen.tap("hotel_ad_view")
        val intent = nextIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!, intent.dataString!!.startsWith("https://www.booking.com/searchresults.en.html"))
        assertTrue(intent.dataString!!, intent.dataString!!.contains("city-Paris"))
    }

    @Test
    fun withTheServerDownTheTimetableShowsItsErrorAndTheHotelAdStaysShut() {
        search("London", "Paris", hotels = false)
        // Stopped after the results have loaded, so only the timetable and the hotel city requests
        // fail.
        run.server.stop(0)
        // Started after the server is down, so the hotel city never arrives.
        app.hotelListWatcher.onCreate(ProcessLifecycleOwner.get())
        screen.tap("Train")
        screen.waitFor { screen.lines().contains("schedule_load_error: Schedules could not be loaded.") }
        assertTrue(departures().isEmpty())

        // The hotel city never came, so the operator screen's ad cannot be opened
        screen.tap("Eurostar")
        screen.waitFor { screen.lines().contains("hotel_ad_title: Find hotels in Paris") }
        // Tapping the shut ad neither changes the screen nor starts an activity.
        screen.tap("hotel_ad")
        assertTrue(activity.top is OptionController)
        // null means no activity was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
