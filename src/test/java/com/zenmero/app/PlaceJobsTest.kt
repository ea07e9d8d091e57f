/*
 * Tests choosing the two ends of a route and the hotel list by driving the running app. Each test
 * launches MainActivity through AppRun, then taps and types with Screen and the private extension
 * helpers. It reads back the search pair from the RoutesSynchronizer's state and the texts the
 * window shows. Device services are faked with Robolectric shadows: location permission, provider
 * state and fixes go through one LocationManager shadow, and reverse geocoding is faked by
 * reaching the top controller's presenter Geocoder by reflection. Hotel tests go through
 * launchWithDestination, which starts the hotel list watcher by hand before launching.
 */
package com.zenmero.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import com.zenmero.sync.routes.RoutesSynchronizer
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ZenmeRoApplication
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.StorePlace
import com.zenmero.www.zenmero.ui.MainActivity
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller
import com.zenmero.www.zenmero.ui.autocomplete2.map.ChooseOnMapController
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.hotels.datepicker.HotelDateRangePickerController
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import java.util.Locale

/** Choosing places (typing, current location, the map) and the hotel list. */
@RunWith(RobolectricTestRunner::class)
class PlaceJobsTest {
    private val run = AppRun()
    /**
     * A single LocationManager serves the whole test, so locationOn, fix and the location-off test
     * all drive the same shadow.
     */
    private val locationManager = run.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @After
    fun tearDown() = run.stop()

    // -- Jobs --

    @Test
    fun aRecentPlaceOrATypedOneSetsThatEndOfTheSearch() {
        val activity = run.launch()
        val screen = Screen(activity)
        // The entry is added after launch but before the tap, so the autocomplete opened next
        // lists both of its places as recent rows.
        activity.historyStore.get().addSearchEntry(SearchEntry(place("London", "United Kingdom"), place("Paris", "France"), LocalDateTime.now()))

        screen.tap("dashboard_2_search_from")
        // Sorted so that the check does not depend on the order of the rows.
        assertEquals(listOf("London, United Kingdom", "Paris, France"), activity.rows().sorted()) // before typing
        activity.pick("London, United Kingdom")
        screen.tap("dashboard_2_search_to")
        activity.type("Ber")
        activity.pick("Berlin, Germany")

        assertTrue(activity.top is HomeController)
        assertEquals("London" to "Berlin", activity.pair().let { it.from?.canonicalName to it.to?.canonicalName })
        assertTrue(screen.lines().containsAll(listOf("dashboard_2_search_from: London", "dashboard_2_search_to: Berlin")))
    }

    @Test
    fun theCurrentLocationRowSetsThatEndToWhereTheDeviceIs() {
        locationOn()
        val activity = run.launch()
        val screen = Screen(activity)
        screen.tap("dashboard_2_search_from")
        // Set before the tap, so any reverse lookup the presenter makes answers with this address.
        activity.top.geocoderAnswers(address(48.8566, 2.3522, "10", "Rue de Rivoli", "10 Rue de Rivoli, 75001 Paris, France"))
        screen.tap("current_location_title")
        fix(48.8566, 2.3522)
        screen.waitFor { activity.top is HomeController }

        val from = activity.pair().from!!
        assertEquals(listOf("current_location", "10 Rue de Rivoli", "10 Rue de Rivoli, 75001 Paris, France"), listOf(from.kind, from.shortName, from.longName))
        assertEquals(48.8566 to 2.3522, from.lat to from.lng)
        assertTrue(screen.lines().contains("dashboard_2_search_from: 10 Rue de Rivoli"))
    }

    @Test
    fun theMapsCentreChosenOnTheMapSetsThatEnd() {
        val activity = run.launch()
        val screen = Screen(activity)
        screen.tap("dashboard_2_search_to")
        screen.tap("find_on_map_title")
        assertTrue(activity.top is ChooseOnMapController)
        activity.top.geocoderAnswers(address(41.8986, 12.4769, "1", "Piazza Navona", "1 Piazza Navona, 00186 Roma, Italy"))

        // Moving the camera to the address's coordinates lets the screen reverse-geocode the map's
        // centre, and settle lets that answer reach place_title.
        activity.map().simulateUserCameraMove(CameraUpdateFactory.newLatLng(LatLng(41.8986, 12.4769)))
        screen.settle()
        assertTrue(screen.lines().contains("place_title: 1 Piazza Navona, 00186 Roma, Italy"))
        screen.tap("select_address")

        assertTrue(activity.top is HomeController)
        val to = activity.pair().to!!
        // The end is a select_on_map place at the map's centre, with the same street-style short
        // name as a current-location place.
        assertEquals(listOf("select_on_map", "1 Piazza Navona", 41.8986, 12.4769), listOf(to.kind, to.shortName, to.lat, to.lng))
        assertTrue(screen.lines().contains("dashboard_2_search_to: 1 Piazza Navona"))
    }

    @Test
    fun theHotelTabListsHotelsAtTheSearchedDestination() {
        val activity = launchWithDestination("Par", "Paris, France")
        val screen = Screen(activity)
        screen.tap("action_hotels")
        // Hotels arrive from the server, so the checks wait until at least one row shows an
        // address.
        screen.waitFor { activity.hotelAddresses().isNotEmpty() }

        assertTrue(screen.lines().contains("hotel_address: Paris, France"))
        assertTrue(activity.hotelNames().all { it.endsWith(" Paris") })
        // The name and address suffixes show the list is for the route's destination.
        assertTrue(activity.hotelAddresses().all { it.endsWith(", Paris") }) // from each hotel's HotelInfo
    }

    @Test
    fun openingAHotelLeavesForItsPageOnTheHotelSite() {
        // The uid UidGeneratorWatcher makes on a device (it too waits for ProcessLifecycleOwner, see launchWithDestination)
        android.preference.PreferenceManager.getDefaultSharedPreferences(run.app).edit().putString("USER_UUID_V2", "GB20240101-1234567890-abcdef").commit()
        val activity = launchWithDestination("Par", "Paris, France")
        val screen = Screen(activity)
        screen.tap("action_hotels")
        screen.waitFor { activity.hotelAddresses().isNotEmpty() }
        val name = activity.hotelNames().first()
        screen.tap(name)

        // The hotel page is started from the activity as a VIEW intent, and the shadow records it
        // without opening anything.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The URI is the failure message, so a wrong link is printed.
        assertTrue(intent.data.toString(), intent.data.toString().startsWith("https://hotels.example/hotel/"))
    }

    @Test
    fun newHotelDatesFetchTheListAgainForThem() {
        val activity = launchWithDestination("Par", "Paris, France")
        val screen = Screen(activity)
        screen.tap("action_hotels")
        screen.waitFor { activity.hotelAddresses().isNotEmpty() }
        // Price and date text for the default dates, kept to compare against after the change.
        val oneNight = activity.firstHotelPrice()
        val oldDates = activity.text(R.id.date_range)

        screen.tap("date_range")
        assertTrue(activity.top is HotelDateRangePickerController)
        // Days at index 1 and 3 are two days apart, which gives the "(2 nights)" range checked
        // below, so selectableDays must offer at least four days.
        activity.selectableDays()[1].performClick()
        screen.settle(300)
        activity.selectableDays()[3].performClick()
        screen.settle(300)
        assertTrue(activity.text(R.id.date_range_text), activity.text(R.id.date_range_text).endsWith("(2 nights)"))
        screen.tap("set_date_range")

        assertTrue(activity.top is HomeController)
        assertNotEquals(oldDates, activity.text(R.id.date_range))
        // The list counts as fetched again only when the first price differs from the one-night
        // default.
        screen.waitFor { activity.hotelNames().isNotEmpty() && activity.firstHotelPrice() != oneNight }
    }

    @Test
    fun editingTheHotelLocationSearchesHotelsThereAndLeavesTheRouteAlone() {
        val activity = launchWithDestination("Par", "Paris, France")
        val screen = Screen(activity)
        screen.tap("action_hotels")
        screen.tap("hotel_address")
        assertTrue(activity.top is Autocomplete2Controller)
        activity.type("Rom")
        activity.pick("Rome, Italy")

        assertTrue(activity.top is HomeController)
        assertTrue(screen.lines().contains("hotel_address: Rome, Italy"))
        screen.waitFor { activity.hotelNames().isNotEmpty() && activity.hotelNames().all { it.endsWith(" Rome") } }
        // Changing the hotel location must not touch the route's destination.
        assertEquals("Paris", activity.pair().to?.canonicalName)
    }

    // -- Rules and error paths --

    @Test
    fun aPlacePickedFromTheSearchResultsReturnsThereAndSearchesTheNewPair() {
        val activity = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelroutes.example/s/London/Paris")))
        val screen = Screen(activity)
        // The deep link's search must finish before the end is edited, or the later wait could
        // pass on the old result.
        screen.waitFor { activity.pair().searchResult != null }
        screen.tap("where_to_text")
        activity.type("Ber")
        activity.pick("Berlin, Germany")

        assertTrue(activity.top is SearchResultsController)
        // Picking replaced the autocomplete rather than pushing Home, so only two controllers
        // remain.
        assertEquals(2, activity.router.backstackSize) // Home, SearchResults: the autocomplete is gone
        screen.waitFor { activity.pair().let { it.to?.canonicalName == "Berlin" && it.searchResult != null } }
        assertEquals("London", activity.pair().from?.canonicalName)
    }

    @Test
    fun theOtherEndIsNotOfferedAmongTheRecentPlaces() {
        val activity = run.launch()
        val screen = Screen(activity)
        activity.historyStore.get().addSearchEntry(SearchEntry(place("London", "United Kingdom"), place("Paris", "France"), LocalDateTime.now()))
        screen.tap("dashboard_2_search_from")
        activity.type("Lon")
        activity.pick("London, United Kingdom")

        screen.tap("dashboard_2_search_to")
        // London is already the from end, so only Paris is offered as a recent place for the to
        // end.
        assertEquals(listOf("Paris, France"), activity.rows())
    }

    @Test
    fun withLocationOffTheAppAsksToTurnItOnAndWaitsForTheAnswerEachTime() {
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Permission is granted but GPS is off, so choosing the current location must first ask to
        // turn location on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = run.launch()
        val screen = Screen(activity)
        screen.tap("dashboard_2_search_from")

        // Declined: no place, the screen stays
        screen.tap("current_location_title")
        // The app asks through an IntentSender resolution, and the answers below use the same
        // request code.
        assertEquals(152, shadowOf(activity).lastIntentSenderRequest.requestCode)
        shadowOf(activity).callOnActivityResult(152, Activity.RESULT_CANCELED, null)
        screen.settle(500)
        assertTrue(activity.top is Autocomplete2Controller)
        // After a refusal no loading overlay stays up and no place is set.
        assertFalse(screen.lines().any { it.startsWith("location_loading_overlay") })

        // Asked again, and this time turned on: the fix that follows sets the end
        screen.tap("current_location_title")
        shadowOf(activity).lastIntentSenderRequest.send() // the resolution opens the location settings
        // Sending the resolution leaves for the location settings, while the overlay keeps waiting
        // for the result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(run.app).nextStartedActivity.action)
        assertTrue(screen.lines().any { it.startsWith("location_loading_overlay") }) // waits for the answer
        // Location is turned on before the OK result arrives, so the request that follows can get
        // a fix.
        locationOn()
        shadowOf(activity).callOnActivityResult(152, Activity.RESULT_OK, null)
        // Settling before the fix lets the app act on the OK result first.
        screen.settle(300)
        fix(51.5074, -0.1278)
        screen.waitFor { activity.top is HomeController }
        assertEquals("current_location", activity.pair().from?.kind)
    }

    // -- Helpers --

    private fun place(name: String, country: String) = StorePlace("city", name, "$name, $country", name)

    /**
     * Builds an Address like a geocoder's: coordinates, house number, street and one full address
     * line.
     */
    private fun address(lat: Double, lng: Double, number: String, street: String, line: String) =
        Address(Locale.UK).apply {
            latitude = lat; longitude = lng; subThoroughfare = number; thoroughfare = street; setAddressLine(0, line)
        }

    /** Has the reverse geocoding of the top screen's presenter answer [address], as a Geocoder with data would. */
    private fun Controller.geocoderAnswers(address: Address) {
        // Reflection chain: the controller's private presentation field, its getPresenter method,
        // then the presenter's private geocoder field. A controller without these throws here.
        val presentation = javaClass.getDeclaredField("presentation").apply { isAccessible = true }.get(this)
        val presenter = presentation.javaClass.getMethod("getPresenter").invoke(presentation)
        val geocoder = presenter.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(presenter) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(address))
    }

    /**
     * All three are needed: permission, the location switch, and the GPS provider being enabled.
     */
    private fun locationOn() {
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Delivers one GPS fix at lat and lng, stamped with the current time, to whatever listens on
     * the shadow LocationManager.
     */
    private fun fix(lat: Double, lng: Double) = shadowOf(locationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis() })

    /**
     * Launches the app with the route's destination picked by typing [query], the HotelListWatcher started as
     * the process lifecycle starts it on a device (Robolectric runs no manifest providers, so
     * ProcessLifecycleOwner never reaches CREATED here).
     */
    private fun launchWithDestination(query: String, row: String): MainActivity {
        (run.app as ZenmeRoApplication).hotelListWatcher.onCreate(ProcessLifecycleOwner.get())
        val activity = run.launch()
        // Picks the destination as a user would, and the pick returns to Home.
        Screen(activity).tap("dashboard_2_search_to")
        activity.type(query)
        activity.pick(row)
        return activity
    }

    /**
     * Reads the synchronizer's current search status, and the !! makes a missing status fail the
     * test.
     */
    private fun MainActivity.pair(): RoutesSynchronizer.SearchStatus = routesSynchronizer.get().state.poll()!!

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Only the children the RecyclerView has laid out are returned, so rows scrolled out of view
     * are left out.
     */
    private fun MainActivity.list(id: Int): List<android.view.View> =
        findViewById<RecyclerView>(id)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** The place rows of the autocomplete list (not the current-location/map row). */
    private fun MainActivity.rows(): List<String> = list(R.id.result_list).mapNotNull { (it as? TextView)?.text?.toString() }

    private fun MainActivity.type(query: String) {
        findViewById<EditText>(R.id.search_edit_text)!!.setText(query)
        val screen = Screen(this)
        // The hint starting with the query, ignoring case, shows that the answer for this query
        // has arrived. The short settle then lets the rows bind.
        screen.waitFor { text(R.id.hint_text_view).startsWith(query, ignoreCase = true) } // the answer is in
        screen.settle(200)
    }

    private fun MainActivity.pick(row: String) {
        // first throws if no laid-out row shows exactly this text.
        list(R.id.result_list).first { (it as? TextView)?.text?.toString() == row }.performClick()
        Screen(this).settle()
    }

    private fun MainActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        // getMapAsync answers through a callback, so the looper is run until the map is delivered.
        findViewById<MapView>(R.id.map)!!.getMapAsync { map = it }
        Screen(this).waitFor { map != null }
        return map!!
    }

    private fun MainActivity.hotelTexts(id: Int) = list(R.id.hotels).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
    private fun MainActivity.hotelNames() = hotelTexts(R.id.hotel_name)
    /**
     * Empty address texts are dropped, so a non-empty result means at least one hotel row shows an
     * address.
     */
    private fun MainActivity.hotelAddresses() = hotelTexts(R.id.distance_from_destination).filter { it.isNotEmpty() }
    /**
     * Throws if no hotel row is laid out.
     */
    private fun MainActivity.firstHotelPrice() = hotelTexts(R.id.price_per_night).first()

    /** The picker's days that can be chosen, in calendar order (today first). */
    private fun MainActivity.selectableDays(): List<CalendarCellView> {
        // Collects calendar cells at any depth of the view tree.
        fun cells(v: android.view.View): List<CalendarCellView> = when (v) {
            is CalendarCellView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
            else -> emptyList()
        }
        val calendar = findViewById<CalendarPickerView>(R.id.hotel_date_picker_calendar)!!
        // isCurrentMonth drops the days of neighbouring months that pad a month's grid.
        val days = cells(calendar).filter { it.isSelectable && it.isCurrentMonth }
        if (days.size >= 4) return days
        // With fewer than four days left, for example two near the end of a month, the list
        // scrolls to position 1. The cells are then collected again from both months in view, and
        // distinct removes any repeats.
        calendar.setSelection(1) // the month's last days: the next month holds the rest
        Screen(this).settle(300)
        return cells(calendar).filter { it.isSelectable && it.isCurrentMonth }.distinct()
    }
}
