/*
 * Runs the app's autocomplete and search services against a local HTTP server that answers from a
 * places table. Results are checked through the same id indexes the app follows. Each test gets a
 * fresh server on a free port and a fresh service component. The component's base URL goes through
 * the config store's save and load, so that round trip is exercised as well.
 */
package com.zenmero.api

import com.sun.net.httpserver.HttpServer
import com.zenmero.store.config.ConfigStoreComponent
import com.zenmero.store.config.Config
import com.zenmero.store.config.DaggerConfigStoreComponent
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import retrofit2.HttpException
import stub.StubServer
import java.nio.file.Paths

/** The app's own services, pointed at the stand-in server through the config store's endpoint_url. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class StubServerApiTest {
    private lateinit var server: HttpServer
    private lateinit var api: ZenmeroApiComponent

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back below through
        // server.address.
        server = StubServer.start(0, Paths.get("stubs/server/places.tsv"))
        val configStore = (ConfigStoreComponent.builder().context(RuntimeEnvironment.getApplication())
            .defaultUrl("https://services.routeplanner.example/").build() as DaggerConfigStoreComponent).configStore()
        // The saved endpoint ends with a slash, so resolving api/ against it appends that segment;
        // without the slash, resolve would replace the last path segment instead.
        configStore.save(Config("http://127.0.0.1:${server.address.port}/"))
        // As ProductionApiModule resolves it: <endpoint>/api/
        val baseUrl = HttpUrl.get(configStore.load().endpoint).resolve("api/")!!
        api = ZenmeroApiComponent.builder().baseUrl(baseUrl).client(OkHttpClient()).build()
    }

    /**
     * Each test's server is stopped with no delay, so the next test's start never finds it still
     * running.
     */
    @After
    fun tearDown() = server.stop(0)

    @Test
    fun autocompleteReturnsOnlyMatchingPlaces() = runBlocking {
        val results = api.autocompleteService().autocomplete("edinb", "GB", "en").body()!!.results
        assertTrue(results.map { it.canonicalName }.containsAll(listOf("Edinburgh", "Edinburgh-Airport")))
        // Every result must match the query, not just the two expected ones.
        assertTrue(results.all { it.longName.contains("Edinburgh", ignoreCase = true) })
    }

    @Test
    fun searchReturnsRoutesBetweenTheTwoPlaces() = runBlocking {
        val response = api.searchService().search("London", "Paris", null, null, null, null, "EUR", "en", true)
        // Origin and destination are indexes into the response's places list, not places
        // themselves.
        assertEquals("London", response.places[response.result.originPlace].canonicalName)
        assertEquals("Paris", response.places[response.result.destinationPlace].canonicalName)
        assertTrue(response.routes.isNotEmpty())
        // Follows each route's segment indexes to their options, then to their hops, and collects
        // the vehicle kind of every hop.
        val kinds = response.routes.flatMap { route ->
            route.segments.map { response.segments[it] }.flatMap { it.options }.flatMap { response.options[it].hops }
                .map { response.vehicles[response.hops[it].vehicle].kind }
        }
        // The kinds list is the failure message, so a failing run shows what actually came back.
        assertTrue(kinds.toString(), kinds.containsAll(listOf("car", "train", "plane")))
        assertTrue(response.segments.any { it.scheduleInfo != null })
    }

    @Test
    fun searchForAnUnknownPlaceIsAnHttpError() {
        // runCatching around runBlocking captures the exception thrown by the suspend call,
        // instead of letting it fail the test there.
        val error = runCatching {
            runBlocking { api.searchService().search("London", "Atlantis", null, null, null, null, "EUR", "en", true) }
        }.exceptionOrNull()
        // The error's text is the failure message, so a wrong exception type or code shows up in
        // the report.
        assertTrue(error.toString(), error is HttpException && error.code() == 404)
    }
}
