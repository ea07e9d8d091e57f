/*
 * Exercises the data layer through AppGraph with no UI: routes, history, hotels, schedules and
 * analytics are driven by their public calls. Each result is checked by polling the component's
 * state. awaitValue is handed lambdas that stay null until the wanted state is present, and takeIf
 * keeps them null on stale or partial state. The graph is stopped after each test.
 */
package com.zenmero.sync

import com.zenmero.www.zenmero.AppGraph
import com.zenmero.sync.routes.Place
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.www.zenmero.data.IsTabletModule_IsTabletFactory
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.store.history.model.StorePlace
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import stub.StubServer
import java.util.Currency

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val graph = AppGraph()
    private val london = Place("city", "London", "London, United Kingdom", "London", lat = 51.5074, lng = -0.1278)
    /**
     * paris's latitude 48.8566 is also the centre the hotel distance check measures against.
     */
    private val paris = Place("city", "Paris", "Paris, France", "Paris", lat = 48.8566, lng = 2.3522)

    @After
    fun tearDown() = graph.stop()

    private fun searchResult(currency: String? = null) = graph.routes.state.let { state ->
        graph.awaitValue { state.poll()?.searchResult?.takeIf { currency == null || it.request.currencyCode == currency } }
    }

    @Test
    fun searchPairEndsInTheRoutesBetweenIt() {
        graph.routes.updateSearchPair(london, paris)
        val response = searchResult()
        assertEquals("London", response.places[response.result.originPlace].canonicalName)
        assertEquals("Paris", response.places[response.result.destinationPlace].canonicalName)
        assertTrue(response.routes.isNotEmpty())
    }

    @Test
    fun refreshAfterACurrencyChangeAsksInTheNewCurrency() {
        graph.routes.updateSearchPair(london, paris)
        // Waiting here keeps the first search's result from being taken for the refresh's.
        searchResult()
        val userStore = graph.userStore
        userStore.currentUser = userStore.currentUser!!.copy(currency = Currency.getInstance("GBP"))
        graph.routes.refresh()
        // Null price lists count as empty, and isNotEmpty stops all() from passing on an empty
        // list.
        val prices = searchResult("GBP").hops.flatMap { it.indicativePrices.orEmpty() }
        assertTrue(prices.isNotEmpty() && prices.all { it.currencyCode == "GBP" })
    }

    @Test
    fun historyKeepsTheNewestSearchFirstAcrossStores() {
        fun place(name: String) = StorePlace("city", name, name, name)
        val older = SearchEntry(place("Rome"), place("Milan"), LocalDateTime.of(2024, 5, 1, 10, 0))
        val newer = SearchEntry(place("Prague"), place("Vienna"), LocalDateTime.of(2024, 5, 2, 10, 0))
        graph.historyStore.addSearchEntry(newer)
        graph.historyStore.addSearchEntry(older)
        // reopened is a SharedPreferenceHistoryStore obtained separately from graph.app. Rome was
        // added last but dated May 1, Prague May 2, so expecting Prague then Rome shows entries
        // are ordered by date, newest first, not by insertion.
        val reopened = IsTabletModule_IsTabletFactory(IsTabletModule_IsTabletFactory(Provider { graph.app }, 10), 5).get() as SharedPreferenceHistoryStore
        assertEquals(listOf("Prague", "Rome"), reopened.getHistory().poll()!!.map { it.from.canonicalName })
    }

    @Test
    fun hotelListFetchesTheDestinationsHotelsForTheDates() {
        val hotels = graph.hotels
        hotels.updateDestination(paris)
        hotels.updateDateRange(LocalDate.of(2024, 5, 3), LocalDate.of(2024, 5, 5))
        hotels.fetch()
        val state = hotels.state
        // takeIf waits for both the result and the city id, since either may still be null.
        val result = graph.awaitValue { state.poll()?.takeIf { it.searchResult != null && it.cityId != null } }
        assertEquals("city-Paris", result.cityId)
        assertTrue(result.searchResult!!.hotelList.isNotEmpty())
        // Every hotel must lie within half a degree of latitude 48.8566, i.e. between 48.3566 and
        // 49.3566.
        assertTrue(result.searchResult!!.hotelList.all { Math.abs(it.lat - 48.8566) < 0.5 })

        // The list asks every hotel's info at once; each answer must stay in the state
        val ids = result.searchResult!!.hotelList.map { it.hotelId }
        ids.forEach { hotels.fetchHotelInfo(it) }
        // Passes only when every id's info is present together, so an answer that dropped an
        // earlier one would keep the wait going.
        graph.awaitValue { state.poll()?.takeIf { s -> ids.all { s.hotelInfo[it]?.hotelInfo != null } } }
    }

    @Test
    fun schedulesFetchesTheDeparturesOfAScheduledSegment() {
        graph.routes.updateSearchPair(london, paris)
        // The first segment with schedule data; first() throws if none has any.
        val data = searchResult().segments.mapNotNull { it.scheduleInfo?.data }.first()
        val request = ScheduleRequest(data = data)
        graph.schedules.search(request, LocalDateTime.of(2024, 5, 1, 10, 30))
        val state = graph.schedules.state
        val response = graph.awaitValue { state.poll()?.get(request)?.result }
        assertTrue(response.outboundItineraries.isNotEmpty())
        // Asked from 10:30 on May 1, each hop leaves at hour 10 or later, or on a later day; e.g.
        // a 9:00 departure on May 2 passes through the second clause.
        assertTrue(response.hops.all { it.departureTime.hour >= 10 || it.departureDate!!.isAfter(LocalDate.of(2024, 5, 1)) })
    }

    @Test
    fun logExitPostsTheExitToTheServer() {
        val url = "https://www.travelplanner.example/tickets/London/Paris"
        // The second argument is epoch milliseconds; the wait then looks for the url among the
        // exits the server received.
        graph.analytics.logExit(url, 1714557000000)
        graph.awaitValue { StubServer.exits().firstOrNull { it.contains(url) } }
    }
}
