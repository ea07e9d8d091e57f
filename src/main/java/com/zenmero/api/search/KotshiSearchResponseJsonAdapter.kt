/*
 * Maps the top-level search JSON object to SearchResponse and back. When the adapter is built it
 * fetches one delegate per property from Moshi: eleven for typed lists and two for the single
 * request and result objects. fromJson reads each recognized key through its delegate and skips
 * unknown keys. It then requires every property except transitGuides, reporting all the missing
 * ones in one JsonDataException. toJson writes all thirteen keys in the same order as the names
 * table.
 */
package com.zenmero.api.search

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSearchResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchResponse>("KotshiJsonAdapter(SearchResponse)") {
    /**
     * Each list delegate is built from a parameterized List type, so Moshi picks the element
     * adapter from the element class; for example, List<Carrier> uses whatever adapter is
     * registered for Carrier.
     */
    private val carrierListAdapter: JsonAdapter<List<Carrier>> = moshi.adapter<List<Carrier>>(Types.newParameterizedType(List::class.java, Carrier::class.java))
    private val hopListAdapter: JsonAdapter<List<Hop>> = moshi.adapter<List<Hop>>(Types.newParameterizedType(List::class.java, Hop::class.java))
    private val lineListAdapter: JsonAdapter<List<Line>> = moshi.adapter<List<Line>>(Types.newParameterizedType(List::class.java, Line::class.java))
    private val optionListAdapter: JsonAdapter<List<Option>> = moshi.adapter<List<Option>>(Types.newParameterizedType(List::class.java, Option::class.java))
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    private val placeListAdapter: JsonAdapter<List<Place>> = moshi.adapter<List<Place>>(Types.newParameterizedType(List::class.java, Place::class.java))
    private val requestAdapter: JsonAdapter<Request> = moshi.adapter<Request>(Request::class.java)
    private val resultAdapter: JsonAdapter<Result> = moshi.adapter<Result>(Result::class.java)
    private val routeListAdapter: JsonAdapter<List<Route>> = moshi.adapter<List<Route>>(Types.newParameterizedType(List::class.java, Route::class.java))
    private val segmentListAdapter: JsonAdapter<List<Segment>> = moshi.adapter<List<Segment>>(Types.newParameterizedType(List::class.java, Segment::class.java))
    private val transitImageListAdapter: JsonAdapter<List<TransitImage>> = moshi.adapter<List<TransitImage>>(Types.newParameterizedType(List::class.java, TransitImage::class.java))
    private val vehicleListAdapter: JsonAdapter<List<Vehicle>> = moshi.adapter<List<Vehicle>>(Types.newParameterizedType(List::class.java, Vehicle::class.java))
    private val transitGuideListAdapter: JsonAdapter<List<TransitGuide>> = moshi.adapter<List<TransitGuide>>(Types.newParameterizedType(List::class.java, TransitGuide::class.java))

    /**
     * Thirteen names with indexes 0 to 12, and the when branches in fromJson depend on this exact
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carriers", "hops", "lines", "options", "paths", "places", "request", "result", "routes", "segments", "transitImages", "vehicles", "transitGuides")

    override fun fromJson(reader: JsonReader): SearchResponse? {
        // A JSON null token for the whole response returns null before any object is opened.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SearchResponse>()
        }
        reader.beginObject()
        // All thirteen locals start as null, so the checks after the loop can tell which
        // properties never arrived.
        var _carriers: kotlin.collections.List<Carrier>? = null
        var _hops: kotlin.collections.List<Hop>? = null
        var _lines: kotlin.collections.List<Line>? = null
        var _options: kotlin.collections.List<Option>? = null
        var _paths: kotlin.collections.List<kotlin.String>? = null
        var _places: kotlin.collections.List<Place>? = null
        var _request: Request? = null
        // The value under the key "result" is stored in _searchResult, while _result below is the
        // error builder, not this value.
        var _searchResult: Result? = null
        var _routes: kotlin.collections.List<Route>? = null
        var _segments: kotlin.collections.List<Segment>? = null
        var _transitImages: kotlin.collections.List<TransitImage>? = null
        var _vehicles: kotlin.collections.List<Vehicle>? = null
        var _transitGuides: kotlin.collections.List<TransitGuide>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _carriers = this.carrierListAdapter.fromJson(reader)
                }
                1 -> {
                    _hops = this.hopListAdapter.fromJson(reader)
                }
                2 -> {
                    _lines = this.lineListAdapter.fromJson(reader)
                }
                3 -> {
                    _options = this.optionListAdapter.fromJson(reader)
                }
                4 -> {
                    // paths is the only property read as a list of plain strings instead of model
                    // objects.
                    _paths = this.stringListAdapter.fromJson(reader)
                }
                5 -> {
                    _places = this.placeListAdapter.fromJson(reader)
                }
                6 -> {
                    _request = this.requestAdapter.fromJson(reader)
                }
                7 -> {
                    _searchResult = this.resultAdapter.fromJson(reader)
                }
                8 -> {
                    // Route and Segment elements are decoded by whichever adapters Moshi has
                    // registered for those types.
                    _routes = this.routeListAdapter.fromJson(reader)
                }
                9 -> {
                    _segments = this.segmentListAdapter.fromJson(reader)
                }
                10 -> {
                    _transitImages = this.transitImageListAdapter.fromJson(reader)
                }
                11 -> {
                    _vehicles = this.vehicleListAdapter.fromJson(reader)
                }
                12 -> {
                    // transitGuides is read like the other properties but has no required check
                    // below, so it stays null when the key is absent.
                    _transitGuides = this.transitGuideListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, so the response
                    // can carry extra properties without failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Twelve required checks all run before any exception is thrown. For example, a response
        // missing hops and vehicles yields one message naming both, in this order, followed by the
        // reader path.
        var _result: StringBuilder? = null
        if (_carriers == null) {
            _result = _result.appendNullableError("carriers")
        }
        if (_hops == null) {
            _result = _result.appendNullableError("hops")
        }
        if (_lines == null) {
            _result = _result.appendNullableError("lines")
        }
        if (_options == null) {
            _result = _result.appendNullableError("options")
        }
        if (_paths == null) {
            _result = _result.appendNullableError("paths")
        }
        if (_places == null) {
            _result = _result.appendNullableError("places")
        }
        if (_request == null) {
            _result = _result.appendNullableError("request")
        }
        if (_searchResult == null) {
            _result = _result.appendNullableError("result")
        }
        if (_routes == null) {
            _result = _result.appendNullableError("routes")
        }
        if (_segments == null) {
            _result = _result.appendNullableError("segments")
        }
        if (_transitImages == null) {
            _result = _result.appendNullableError("transitImages")
        }
        if (_vehicles == null) {
            _result = _result.appendNullableError("vehicles")
        }
        if (_result != null) {
            // If any delegate returned null for a JSON null token, that property is reported here
            // just like a missing key.
            throw JsonDataException(_result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Each !! is covered by a check above, and only transitGuides may be passed on as null.
        return SearchResponse(
            carriers = _carriers!!,
            hops = _hops!!,
            lines = _lines!!,
            options = _options!!,
            paths = _paths!!,
            places = _places!!,
            request = _request!!,
            result = _searchResult!!,
            routes = _routes!!,
            segments = _segments!!,
            transitImages = _transitImages!!,
            vehicles = _vehicles!!,
            transitGuides = _transitGuides
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
        // A null response is written as a JSON null instead of an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every key is written, including transitGuides when it is null, in which case that null
        // is handed to its delegate.
        writer.beginObject()
        writer.name("carriers")
        this.carrierListAdapter.toJson(writer, value.carriers)
        writer.name("hops")
        this.hopListAdapter.toJson(writer, value.hops)
        writer.name("lines")
        this.lineListAdapter.toJson(writer, value.lines)
        writer.name("options")
        this.optionListAdapter.toJson(writer, value.options)
        writer.name("paths")
        this.stringListAdapter.toJson(writer, value.paths)
        writer.name("places")
        this.placeListAdapter.toJson(writer, value.places)
        writer.name("request")
        this.requestAdapter.toJson(writer, value.request)
        writer.name("result")
        this.resultAdapter.toJson(writer, value.result)
        writer.name("routes")
        this.routeListAdapter.toJson(writer, value.routes)
        writer.name("segments")
        this.segmentListAdapter.toJson(writer, value.segments)
        writer.name("transitImages")
        this.transitImageListAdapter.toJson(writer, value.transitImages)
        writer.name("vehicles")
        this.vehicleListAdapter.toJson(writer, value.vehicles)
        writer.name("transitGuides")
        this.transitGuideListAdapter.toJson(writer, value.transitGuides)
        writer.endObject()
    }
}
