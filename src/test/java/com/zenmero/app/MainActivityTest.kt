package com.zenmero.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bluelinelabs.conductor.Router
import com.zenmero.www.zenmero.ui.MainActivity
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.onboarding.OnboardingController
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stub.StubServer
import java.nio.file.Paths

/** The app's start, as MainActivity does it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StubServer.start(0, Paths.get("stubs/server/places.tsv"))
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun pointAtServer() {
        com.zenmero.forgetWorkManager()
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zenmero.config", Context.MODE_PRIVATE).edit()
            .putString("endpoint_url", "http://127.0.0.1:${server.address.port}/").commit()
    }

    @After
    fun tearDown() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop(0)
    }

    private fun launch(intent: Intent? = null): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        launched += controller
        Screen(controller.get()).settle()
        return controller.get()
    }

    private val MainActivity.top get() = router.backstack.last().controller()

    @Test
    fun firstLaunchShowsOnboardingOverHomeAndLaterLaunchesGoHome() {
        val first = launch()
        assertTrue(first.top is OnboardingController)
        assertTrue(first.router.backstack.first().controller() is HomeController)
        launched.removeAt(0).pause().stop().destroy()
        assertTrue(launch().top is HomeController)
    }

    @Test
    fun theLastSearchPairIsShownAgainInTheNextRun() {
        launch() // the first run's onboarding
        launched.removeAt(0).pause().stop().destroy()
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelroutes.example/s/London/Paris"))
        val first = launch(deepLink)
        assertTrue(first.top is SearchResultsController)
        Screen(first).settle(3000)
        launched.removeAt(0).pause().stop().destroy()

        // A new process starts with no search pair; the history store remembers the last one
        val routes = first.routesSynchronizer.get()
        routes.updateSearchPair(null, null)
        val next = launch()
        val pair = routes.state.poll()!!
        assertEquals("London" to "Paris", pair.from?.canonicalName to pair.to?.canonicalName)
        assertTrue(Screen(next).texts().any { it.contains("London") })
    }
}
