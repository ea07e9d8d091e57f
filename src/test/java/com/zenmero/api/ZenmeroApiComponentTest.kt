/*
 * Feeds fixed JSON files to the services through an OkHttp interceptor and checks that the parsed
 * models keep each field. Absent optional fields must come out as null, and the index links
 * between lists must hold. No server is involved: the component is built with a client that never
 * leaves the process.
 */
package com.zenmero.api

import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The services' Moshi, as DaggerZenmeroApiComponent builds it, reads the server's JSON into the models. */
class ZenmeroApiComponentTest {

    private fun serving(file: String): ZenmeroApiComponent {
        val json = javaClass.getResource("/json/$file")!!.readText()
        // The interceptor answers every request itself without calling proceed. No connection is
        // ever made, and every path receives the same file with status 200.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build()
        }.build()
        // This host is never contacted; it only gives Retrofit a valid base URL to build request
        // paths from.
        return ZenmeroApiComponent.builder().baseUrl(HttpUrl.get("https://api.test/api/")).client(client).build()
    }

    @Test
    fun readsAutocompleteResponse() = runBlocking {
        // Autocomplete returns a Retrofit response, hence body(); search returns the parsed model
        // directly.
        val response = serving("autocomplete.json").autocompleteService().autocomplete("lon", "GB", "en").body()!!
        assertEquals("lon", response.request.query)
        assertEquals(listOf("London", "London-Heathrow-Airport"), response.results.map { it.canonicalName })
        assertEquals("lhr", response.results[1].googlePlaceId)
        // A missing optional place id reads as null rather than failing the parse.
        assertNull(response.results[0].googlePlaceId)
        assertEquals(-0.4543, response.results[1].lng!!, 1e-9)
    }

    @Test
    fun readsSearchResponse() = runBlocking {
        val response = serving("search.json").searchService()
            .search("London", "Paris", null, null, null, null, "EUR", "en", true)
        assertEquals("Paris", response.places[response.result.destinationPlace].canonicalName)
        // Each single() call below also asserts that the file holds exactly one route, segment,
        // option, hop and price.
        val route = response.routes.single()
        val segment = response.segments[route.segments.single()]
        assertEquals("train|London|Paris", segment.scheduleInfo!!.data)
        assertEquals(9, segment.scheduleInfo!!.configuration.maxPassengers)
        // A segment names options by index, and an option names hops by index, just as the route
        // names segments.
        val hop = response.hops[response.options[segment.options.single()].hops.single()]
        assertEquals(137, hop.duration)
        assertEquals("train", response.vehicles[hop.vehicle].kind)
        assertEquals(60.0, hop.indicativePrices!!.single().priceLow!!, 1e-9)
        // Hops point at carriers and at lines by index; a carrier's missing email reads as null.
        assertEquals("Eurostar", response.carriers[hop.marketingCarrier!!].name)
        assertNull(response.carriers[0].email)
        assertEquals(listOf(0, 1), response.lines[hop.line].places)
    }
}
