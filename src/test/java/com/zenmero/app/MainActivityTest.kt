/*
 * Drives the app's start through AppRun. Each test launches MainActivity, checks the top
 * controller, and closes the run before launching again, so state kept between launches (the
 * onboarding choice, the history store, the routes synchronizer) carries into the next launch.
 * AppRun is built with onboarding on, so the first launch in every test shows onboarding. That is
 * why the two later tests launch and close once before the launch they check. tearDown stops the
 * run after each test.
 */
package com.zenmero.app

import android.content.Intent
import android.net.Uri
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.onboarding.OnboardingController
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start, as MainActivity does it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val run = AppRun(showOnboarding = true)

    @After
    fun tearDown() = run.stop()

    @Test
    fun firstLaunchShowsOnboardingOverHomeAndLaterLaunchesGoHome() {
        val first = run.launch()
        assertTrue(first.top is OnboardingController)
        // Onboarding is pushed on top of Home, so the backstack's bottom entry is still
        // HomeController.
        assertTrue(first.router.backstack.first().controller() is HomeController)
        run.close()
        assertTrue(run.launch().top is HomeController)
    }

    @Test
    fun theLastSearchPairIsShownAgainInTheNextRun() {
        run.launch() // the first run's onboarding
        run.close()
        val first = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelroutes.example/s/London/Paris")))
        assertTrue(first.top is SearchResultsController)
        Screen(first).settle(3000)
        run.close()

        // A new process starts with no search pair; the history store remembers the last one
        val routes = first.routesSynchronizer.get()
        // Clearing the pair imitates a new process, so the next launch must restore London to
        // Paris from history.
        routes.updateSearchPair(null, null)
        val next = run.launch()
        val pair = routes.state.poll()!!
        assertEquals("London" to "Paris", pair.from?.canonicalName to pair.to?.canonicalName)
        assertTrue(Screen(next).texts().any { it.contains("London") })
    }

    @Test
    fun aLinkTheAppCannotOpenShowsHomeAndARotationKeepsTheScreensOpenedSince() {
        run.launch() // the first run's onboarding
        run.close()
        val activity = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelroutes.example/unknown/page")))
        assertTrue(activity.top is HomeController)
        Screen(activity).tap("dashboard_2_search_to")

        // The tap opened the autocomplete over Home, and it must still be on top after the
        // rotation.
        assertTrue(run.rotate().top is Autocomplete2Controller)
    }
}
