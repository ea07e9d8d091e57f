/*
 * Drives the whole app under Robolectric through the jobs reached from the home screen. It checks
 * the controller on top, the texts shown, the stored preferences and the intents the app starts.
 * Each test calls start, which builds an AppRun against the local server, writes the feature flags
 * and launches MainActivity; tearDown stops that run. Helpers read the current state of the routes
 * synchronizer and the history store, seed history entries and simulate touches. Assertions can
 * therefore check what the app stored, not only what it shows.
 */
package com.zenmero.app

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.Controller
import com.zenmero.uidgenerator.Uid
import com.zenmero.www.zenmero.ZenmeRoApplication
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.StorePlace
import com.zenmero.www.zenmero.store.user.model.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User
import com.zenmero.www.zenmero.ui.MainActivity
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller
import com.zenmero.www.zenmero.ui.dashboard2.Dashboard2Controller
import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity
import com.zenmero.www.zenmero.ui.history.HistoryController
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.hotels.list.HotelListController
import com.zenmero.www.zenmero.ui.onboarding.OnboardingController
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import com.zenmero.www.zenmero.ui.settings.SettingsController
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime

/** The home jobs: onboarding, the home tabs, the dashboard, settings, currency, history, developer settings. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Set by start. Every test must call start before tearDown runs, or stop fails on an
     * uninitialized property.
     */
    private lateinit var run: AppRun

    @After
    fun tearDown() = run.stop()

    /**
     * Flags are committed to the features preferences after AppRun has written its own preferences
     * and before launch, so the app reads them from its first start.
     */
    private fun start(showOnboarding: Boolean = false, flags: Map<String, String> = emptyMap()): MainActivity {
        run = AppRun(showOnboarding)
        run.app.getSharedPreferences("com.zenmero.config.features", Context.MODE_PRIVATE).edit().apply {
            flags.forEach { (key, value) -> putString(key, value) }
        }.commit()
        return run.launch()
    }

    /**
     * Read through the application each time, so it always belongs to the current run.
     */
    private val userStore get() = (run.app as ZenmeRoApplication).userStore
    /**
     * The default shared preferences, where the rating prompt keeps its survey answer under
     * KEY_EMOJI_SURVEY_RATING.
     */
    private val feedbackPrefs get() = PreferenceManager.getDefaultSharedPreferences(run.app)

    /** The controller on top of the home screen's child router (the selected tab). */
    private val MainActivity.tab: Controller
        get() = (router.backstack.first().controller() as HomeController).childRouters.single().backstack.last().controller()

    /**
     * Each place uses one name for its short, long and canonical names. minutesAgo sets how far
     * back the entry is timestamped, which decides its order in history.
     */
    private fun MainActivity.addHistory(from: String, to: String, minutesAgo: Long) = historyStore.get().addSearchEntry(
        SearchEntry(StorePlace("city", from, from, from), StorePlace("city", to, to, to), LocalDateTime.now().minusMinutes(minutesAgo)))

    /**
     * poll() takes the synchronizer's current state without waiting, so a state must already be
     * there. Either name is null when that end is unset.
     */
    private val MainActivity.pair get() = routesSynchronizer.get().state.poll()!!.let { it.from?.canonicalName to it.to?.canonicalName }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls see successive
     * started activities.
     */
    private fun Activity.startedIntent(): Intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("no activity started")

    /** The intent a chooser offers. */
    private val Intent.chosen: Intent get() = getParcelableExtra(Intent.EXTRA_INTENT)!!

    /**
     * Walks the view tree depth-first and collects every EditText in child order.
     */
    private fun View.editTexts(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
        else -> emptyList()
    }

    /** Rates the app with [stars] as a finger does, on the rate prompt's bar. */
    private fun Screen.rate(activity: Activity, stars: Int) {
        val bar = activity.findViewById<RatingBar>(com.zenmero.www.zenmero.R.id.dashboard_2_rating_bar)!!
        // Aims at the middle of the chosen star. With no padding, a 500-pixel bar and 5 stars, a
        // rating of 5 gives x = 500 × 4.5 / 5 = 450.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (stars - 0.5f) / bar.numStars
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap at the bar's vertical middle.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, bar.height / 2f, 0))
        }
        settle()
    }

    // Onboarding pages and the location-permission request

    @Test
    fun onboardingPagesAskForTheLocationAndFinishAtHome() {
        val activity = start(showOnboarding = true)
        val screen = Screen(activity)
        // Onboarding is on top only because start was given showOnboarding = true.
        assertTrue(activity.top is OnboardingController)
        screen.tap("next")
        screen.tap("next")
        screen.tap("enable_location_services")
        // Robolectric records the permission request as an activity started for result; its names
        // extra lists the permissions asked.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf(ACCESS_FINE_LOCATION),
            request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
        screen.tap("next")
        assertTrue(screen.texts().contains("Get started"))
        screen.tap("Get started")
        // After the last page the onboarding is gone and the home screen is on top.
        assertTrue(activity.top is HomeController)
    }

    @Test
    fun grantingTheLocationEndsTheOnboardingAndRefusingStaysOnIt() {
        val activity = start(showOnboarding = true)
        val screen = Screen(activity)
        screen.tap("next")
        // Taps the location button, then answers the recorded request with the given result. The
        // answer uses the extras the platform's permission result carries.
        fun answer(result: Int) {
            screen.tap("enable_location_services")
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(ACCESS_FINE_LOCATION))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
            screen.settle(300)
        }
        // Denial comes first, because after a grant the onboarding is gone and there is nothing
        // left to retry.
        answer(PackageManager.PERMISSION_DENIED)
        assertTrue(activity.top is OnboardingController)
        answer(PackageManager.PERMISSION_GRANTED)
        assertTrue(activity.top is HomeController)
    }

    // Home tabs

    @Test
    fun homeTabsShowDashboardHotelsAndSettings() {
        val activity = start()
        val screen = Screen(activity)
        val dashboard = activity.tab
        assertTrue(dashboard is Dashboard2Controller)
        screen.tap("action_hotels")
        assertTrue(activity.tab is HotelListController)
        screen.tap("action_settings")
        assertTrue(activity.tab is SettingsController)
        screen.tap("action_dashboard")
        // This checks identity, not type: returning to the dashboard tab reuses the controller
        // first shown.
        assertTrue(activity.tab === dashboard)
    }

    // Dashboard

    @Test
    fun dashboardSearchFormOpensTheAutocompleteForEachEndAndSearches() {
        // The flag is set: read from Remote Config it throws (no FirebaseApp) and ends the dashboard's presenter
        val activity = start(flags = mapOf("canShowRatePrompt" to "false"))
        val screen = Screen(activity)
        screen.tap("dashboard_2_search_from")
        assertTrue(activity.top is Autocomplete2Controller)
        // The autocomplete's argument tells which end it edits: true for the origin here, false
        // for the destination below.
        assertTrue(activity.top.args.getBoolean("ARG_IS_UPDATING_FROM"))
        activity.onBackPressed()
        // Settles after each back press, so the autocomplete has left before the next tap.
        screen.settle(300)
        screen.tap("dashboard_2_search_to")
        assertTrue(activity.top is Autocomplete2Controller)
        assertFalse(activity.top.args.getBoolean("ARG_IS_UPDATING_FROM"))
        activity.onBackPressed()
        screen.settle(300)
        screen.tap("dashboard_2_search_button")
        assertTrue(activity.top is SearchResultsController)
    }

    @Test
    fun dashboardShowsTheFourLatestSearchesAndOpensTheWholeHistory() {
        val activity = start()
        val screen = Screen(activity)
        // Entries are added oldest first: Rome is ten minutes old and Madrid six. Madrid is
        // therefore the latest, and Rome falls outside the four shown.
        listOf("Rome" to "Milan", "Berlin" to "Prague", "Paris" to "Lisbon", "Dublin" to "Edinburgh", "Madrid" to "Seville")
            .forEachIndexed { i, (from, to) -> activity.addHistory(from, to, minutesAgo = 10L - i) }
        screen.settle(300)
        // Keeps only the search rows, which read "A to B". The featured pair's row starts with
        // Amsterdam and is left out.
        val shown = screen.texts().filter { it.contains(" to ") && !it.startsWith("Amsterdam") }
        assertTrue(shown.toString(), shown.containsAll(listOf("Madrid to Seville", "Dublin to Edinburgh", "Paris to Lisbon", "Berlin to Prague")))
        assertFalse(shown.contains("Rome to Milan"))
        screen.tap("dashboard_2_history_show_all")
        assertTrue(activity.top is HistoryController)
    }

    @Test
    fun dashboardFeaturedPairStartsItsSearch() {
        val activity = start()
        val screen = Screen(activity)
        screen.tap("Amsterdam to Paris")
        assertTrue(activity.top is SearchResultsController)
        assertEquals("Amsterdam" to "Paris", activity.pair)
        // Waits for the server's answer to reach the synchronizer, so the search is known to have
        // run.
        screen.waitFor { activity.routesSynchronizer.get().state.poll()!!.searchResult != null }
    }

    @Test
    fun dashboardRatePromptSendsATopRatingToThePlayStore() {
        val activity = start(flags = mapOf("canShowRatePrompt" to "true", "feature_isFeedbackEnabled" to "true"))
        val screen = Screen(activity)
        assertTrue(screen.texts().contains("Enjoying Zenmero?"))
        screen.rate(activity, 5)
        // Five stars are stored at once under the survey key; 0 is only the default when nothing
        // is stored.
        assertEquals(5, feedbackPrefs.getInt("KEY_EMOJI_SURVEY_RATING", 0))
        screen.tap("dashboard_2_rating_positive")
        // A top rating leads to a view intent for the store app's package, opening this app's
        // details page.
        val intent = activity.startedIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.vending", intent.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.zenmero.www.zenmero", intent.dataString)
        // Once answered, the prompt is dismissed from the dashboard.
        assertFalse(screen.texts().contains("Enjoying Zenmero?"))
    }

    @Test
    fun ratePromptAsksALowRatingForFeedbackByEmailAndDismissesTheRest() {
        val activity = start(flags = mapOf("canShowRatePrompt" to "true", "feature_isFeedbackEnabled" to "true"))
        userStore.uid = Uid("GBXXX202401010000000000abc") // made on the first run, but not under Robolectric
        val screen = Screen(activity)
        // One star followed by the negative button leads to a feedback email instead of the store.
        screen.rate(activity, 1)
        screen.tap("dashboard_2_rating_negative")
        val intent = activity.startedIntent()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(listOf("feedback@support.example"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertFalse(screen.texts().contains("Enjoying Zenmero?"))
        // Ends this activity so the next launch is a fresh one; because close drops it from the
        // run's list, stop leaves it alone later.
        run.close()

        // a middle rating ends the survey at once; the prompt is not shown again
        feedbackPrefs.edit().clear().commit()
        val next = run.launch()
        val nextScreen = Screen(next)
        // Three stars, with no button tapped, are enough to hide the prompt.
        nextScreen.rate(next, 3)
        assertFalse(nextScreen.texts().contains("Enjoying Zenmero?"))
        run.close()
        // A third launch, with nothing cleared, checks that the finished survey was kept.
        assertFalse(Screen(run.launch()).texts().contains("Enjoying Zenmero?"))
    }

    @Test
    fun ratePromptStaysHiddenWhileTheFlagIsOff() {
        val activity = start(flags = mapOf("canShowRatePrompt" to "false"))
        assertFalse(Screen(activity).texts().contains("Enjoying Zenmero?"))
    }

    @Test
    fun recentSearchReopensItsPair() {
        val activity = start()
        val screen = Screen(activity)
        activity.addHistory("Berlin", "Prague", minutesAgo = 2)
        activity.addHistory("Dublin", "Edinburgh", minutesAgo = 1)
        screen.settle(300)
        // Tapping a recent search row loads its pair into the synchronizer and opens the results.
        screen.tap("Berlin to Prague")
        assertTrue(activity.top is SearchResultsController)
        assertEquals("Berlin" to "Prague", activity.pair)
    }

    // Settings

    @Test
    fun settingsChangeTheDistanceUnitAndOpenTermsPrivacyAndFeedback() {
        val activity = start()
        val screen = Screen(activity)
        screen.tap("action_settings")
        // The unit before the change. other is any unit but that one, so the test works whatever
        // the default is.
        val before = userStore.currentUser!!.units
        screen.tap("distance")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val other = DistanceUnit.values().first { it != before }
        // Clicks the row at other's ordinal, which only works while the dialog lists units in
        // DistanceUnit's declaration order.
        dialog.listView.performItemClick(null, other.ordinal, other.ordinal.toLong())
        screen.settle(300)
        assertEquals(other, userStore.currentUser!!.units)
        // The choice is held in the user store and also stored by enum name under USER_DISTANCE.
        assertEquals(other.name, PreferenceManager.getDefaultSharedPreferences(run.app).getString("USER_DISTANCE", null))
        assertTrue(screen.texts().contains(if (other == DistanceUnit.IMPERIAL) "Miles" else "Kilometres"))

        screen.tap("terms_of_use")
        // Links open through a chooser; chosen reads the view intent wrapped inside it.
        assertEquals("https://www.travelroutes.example/terms", activity.startedIntent().chosen.dataString)
        screen.tap("privacy_policy")
        assertEquals("https://www.travelroutes.example/privacy", activity.startedIntent().chosen.dataString)
        screen.tap("feedback")
        val email = activity.startedIntent().chosen
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("feedback@support.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // A user with no qualifying address sees no developer settings entry.
        assertFalse(screen.lines().any { it.startsWith("developer_settings") })
    }

    @Test
    fun developerSettingsAreOfferedToStaffAddressesOnly() {
        val activity = start()
        val screen = Screen(activity)
        screen.tap("action_settings")
        val user = userStore.currentUser!!
        // This first address does not qualify, so the entry stays hidden.
        userStore.currentUser = user.copy(emailAddresses = listOf(User.EmailAddress("someone@company.example.org")))
        screen.settle(300)
        assertFalse(screen.lines().any { it.startsWith("developer_settings") })
        // A qualifying address shows the entry once the screen settles, and tapping the entry
        // starts DeveloperConfigActivity.
        userStore.currentUser = user.copy(emailAddresses = listOf(User.EmailAddress("dev@company.example")))
        screen.settle(300)
        screen.tap("developer_settings")
        assertEquals(DeveloperConfigActivity::class.java.name, activity.startedIntent().component!!.className)
    }

    // Change currency

    @Test
    fun changingTheCurrencySearchesAgainInIt() {
        val activity = start()
        val screen = Screen(activity)
        // Runs a search first, so that there is a result for the currency change to redo.
        screen.tap("Amsterdam to Paris")
        screen.waitFor { activity.routesSynchronizer.get().state.poll()!!.searchResult != null }
        activity.onBackPressed()
        screen.settle(300)
        screen.tap("action_settings")
        screen.tap("currency")
        assertTrue(activity.top is CurrencyController)
        screen.tap("Japanese Yen • JPY")
        // Choosing a currency stores its code and returns to the home screen.
        assertEquals("JPY", userStore.currentUser!!.currency.currencyCode)
        assertTrue(activity.top is HomeController)
        // A new result whose request carries JPY shows that the search ran again in the new
        // currency.
        screen.waitFor { activity.routesSynchronizer.get().state.poll()!!.searchResult?.request?.currencyCode == "JPY" }
    }

    // Full search history

    @Test
    fun historyListsRemovesAndReopensSearches() {
        val activity = start()
        val screen = Screen(activity)
        activity.addHistory("Berlin", "Prague", minutesAgo = 2)
        activity.addHistory("Dublin", "Edinburgh", minutesAgo = 1)
        screen.settle(300)
        screen.tap("dashboard_2_history_show_all")
        assertTrue(activity.top is HistoryController)
        assertTrue(screen.texts().containsAll(listOf("Berlin to Prague", "Dublin to Edinburgh")))

        screen.tap("remove_history") // the first row: the latest search
        screen.settle(300)
        assertFalse(screen.texts().contains("Dublin to Edinburgh"))
        // The store now holds only Berlin's entry, so the removal reached storage and not just the
        // list.
        assertEquals(listOf("Berlin"), activity.historyStore.get().getHistory().poll()!!.map { it.from.canonicalName })

        screen.tap("Berlin to Prague")
        assertTrue(activity.top is SearchResultsController)
        assertEquals("Berlin" to "Prague", activity.pair)
    }

    // Developer settings

    @Test
    fun developerSettingsEditTheEndpointAndFlagsAndRestoreDefaults() {
        val activity = start()
        val screen = Screen(activity)
        userStore.uid = Uid("GBXXX202401010000000000abc") // made on the first run, but not under Robolectric
        // A qualifying address makes the developer settings entry available.
        userStore.currentUser = userStore.currentUser!!.copy(emailAddresses = listOf(User.EmailAddress("dev@company.example")))
        screen.tap("action_settings")
        screen.tap("developer_settings")
        // Robolectric does not start activities itself, so the config screen is built from the
        // intent the app started.
        val config = Robolectric.buildActivity(DeveloperConfigActivity::class.java, activity.startedIntent()).setup().get()
        val configScreen = Screen(config)
        configScreen.settle(300)
        val endpoint = "http://127.0.0.1:${run.server.address.port}/"
        // The endpoint shown is the one AppRun wrote for the local server.
        assertTrue(configScreen.texts().contains(endpoint))
        assertTrue(configScreen.texts().contains("UID: ${userStore.uid?.value}"))
        assertTrue(configScreen.texts().contains("canShowRatePrompt"))

        configScreen.tap("canShowRatePrompt")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The flag dialog must hold exactly one text field; single() also checks that.
        dialog.window!!.decorView.editTexts().single().setText("true")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        configScreen.settle(100)
        val url = config.findViewById<com.google.android.material.textfield.TextInputLayout>(com.zenmero.www.zenmero.R.id.url)!!.editText!!
        // A different endpoint, so that saving it shows up in the preferences.
        url.setText("http://127.0.0.1:1/")
        // Saving writes both the endpoint and the flag edited above.
        configScreen.tap("save")
        val prefs = run.app.getSharedPreferences("com.zenmero.config", Context.MODE_PRIVATE)
        assertEquals("http://127.0.0.1:1/", prefs.getString("endpoint_url", null))
        val features = run.app.getSharedPreferences("com.zenmero.config.features", Context.MODE_PRIVATE)
        assertEquals("true", features.getString("canShowRatePrompt", null))

        // Restoring defaults removes both keys rather than writing default values.
        configScreen.tap("restore_defaults")
        assertNull(prefs.getString("endpoint_url", null))
        assertFalse(features.contains("canShowRatePrompt"))
    }
}
