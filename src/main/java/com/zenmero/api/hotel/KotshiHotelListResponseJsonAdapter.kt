/*
 * Converts a hotel list response between JSON and HotelListResponse with Moshi. Adapters for
 * nested hotel entries, Bounds and the lists are fetched once from the Moshi instance at
 * construction. fromJson matches each key against a fixed name table and keeps the decoded values
 * in locals. It then checks every required field in one pass, so a single JsonDataException names
 * all the missing ones along with the reader's path. toJson writes the same sixteen keys in table
 * order, and unknown keys are skipped on read.
 */
package com.zenmero.api.hotel

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHotelListResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HotelListResponse>("KotshiJsonAdapter(HotelListResponse)") {
    /**
     * These delegates come from the Moshi instance passed in, so adapters registered there for
     * HotelList or Bounds are used here; stringListAdapter serves both facilityIds and
     * facilityDescriptions.
     */
    private val hotelListListAdapter = moshi.adapter<List<HotelList>>(Types.newParameterizedType(List::class.java, com.zenmero.api.hotel.HotelList::class.java))
    private val intListAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
    private val doubleListAdapter = moshi.adapter<List<Double>>(Types.newParameterizedType(List::class.java, Double::class.javaObjectType))
    private val boundsAdapter = moshi.adapter<Bounds>(Bounds::class.java)
    private val stringListAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    /**
     * A name's position in this table is the index the when in fromJson branches on, so names can
     * only be added or reordered together with their branches; for example "zoom" sits at index 12
     * and is handled by branch 12.
     */
    private val options = JsonReader.Options.of("hotelList", "lat", "lng", "markerTypes", "currencyCode", "pricePoints", "priceMaxRange", "listViewUrl", "bounds", "cityName", "maxHotels", "cityId", "zoom", "providerName", "facilityIds", "facilityDescriptions")

    override fun fromJson(reader: JsonReader): HotelListResponse? {
        // A JSON null in place of the whole object yields a null response rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<HotelListResponse>()
        }

        // Keys may arrive in any order; each one is stored in its local and nothing is checked
        // until the object is fully read.
        reader.beginObject()
        var hotelList: List<com.zenmero.api.hotel.HotelList>? = null
        // lat, lng, priceMaxRange, maxHotels and zoom are primitives whose default 0 is also a
        // valid value, so each has an IsSet flag that separates an absent key from a received 0.
        var lat = 0.0
        var latIsSet = false
        var lng = 0.0
        var lngIsSet = false
        var markerTypes: List<Int>? = null
        var currencyCode: String? = null
        var pricePoints: List<Double>? = null
        var priceMaxRange = 0
        var priceMaxRangeIsSet = false
        var listViewUrl: String? = null
        var bounds: Bounds? = null
        var cityName: String? = null
        var maxHotels = 0
        var maxHotelsIsSet = false
        var cityId: String? = null
        var zoom = 0
        var zoomIsSet = false
        var providerName: String? = null
        var facilityIds: List<String>? = null
        var facilityDescriptions: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in it; if a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Whatever the delegate returns is only validated after the loop, so a null result
                // here surfaces later as a missing hotelList.
                0 -> hotelList = hotelListListAdapter.fromJson(reader)
                1 -> {
                    // An explicit null for a primitive is skipped and leaves its IsSet flag false,
                    // so it fails the required check below just like a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lat = reader.nextDouble()
                        latIsSet = true
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lng = reader.nextDouble()
                        lngIsSet = true
                    }
                }
                3 -> markerTypes = intListAdapter.fromJson(reader)
                4 -> {
                    // Skipping null leaves currencyCode null, which counts as missing later
                    // because it is required; the same skip for listViewUrl, cityName and cityId
                    // is harmless, since those stay optional.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        currencyCode = reader.nextString()
                    }
                }
                5 -> pricePoints = doubleListAdapter.fromJson(reader)
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt rejects numbers with a fractional part, so a value such as 2.5
                        // makes decoding throw instead of being truncated.
                        priceMaxRange = reader.nextInt()
                        priceMaxRangeIsSet = true
                    }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        listViewUrl = reader.nextString()
                    }
                }
                8 -> bounds = boundsAdapter.fromJson(reader)
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cityName = reader.nextString()
                    }
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        maxHotels = reader.nextInt()
                        maxHotelsIsSet = true
                    }
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cityId = reader.nextString()
                    }
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        zoom = reader.nextInt()
                        zoomIsSet = true
                    }
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        providerName = reader.nextString()
                    }
                }
                14 -> facilityIds = stringListAdapter.fromJson(reader)
                15 -> facilityDescriptions = stringListAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed along with its value so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null while every required field is present; appendNullableError
        // creates it on the first missing field and adds each later name, so all gaps go into one
        // message.
        var _errorBuilder: StringBuilder? = null
        if (hotelList == null) {
            _errorBuilder = _errorBuilder.appendNullableError("hotelList")
        }
        // Example: an object with lat but no lng adds only "lng" here, and decoding then fails
        // naming lng.
        if (!latIsSet) {
            _errorBuilder = _errorBuilder.appendNullableError("lat")
        }
        if (!lngIsSet) {
            _errorBuilder = _errorBuilder.appendNullableError("lng")
        }
        if (markerTypes == null) {
            _errorBuilder = _errorBuilder.appendNullableError("markerTypes")
        }
        if (currencyCode == null) {
            _errorBuilder = _errorBuilder.appendNullableError("currencyCode")
        }
        if (pricePoints == null) {
            _errorBuilder = _errorBuilder.appendNullableError("pricePoints")
        }
        if (!priceMaxRangeIsSet) {
            _errorBuilder = _errorBuilder.appendNullableError("priceMaxRange")
        }
        if (bounds == null) {
            _errorBuilder = _errorBuilder.appendNullableError("bounds")
        }
        if (!maxHotelsIsSet) {
            _errorBuilder = _errorBuilder.appendNullableError("maxHotels")
        }
        if (!zoomIsSet) {
            _errorBuilder = _errorBuilder.appendNullableError("zoom")
        }
        if (providerName == null) {
            _errorBuilder = _errorBuilder.appendNullableError("providerName")
        }
        if (facilityIds == null) {
            _errorBuilder = _errorBuilder.appendNullableError("facilityIds")
        }
        if (facilityDescriptions == null) {
            _errorBuilder = _errorBuilder.appendNullableError("facilityDescriptions")
        }

        if (_errorBuilder != null)
            // The reader's path is included so the failing object can be located inside a larger
            // payload.
            throw JsonDataException("$_errorBuilder (at path ${reader.path})")
        // The !! assertions cannot fail because every non-null field was checked above;
        // listViewUrl, cityName and cityId pass through even when null.
        val _result = HotelListResponse(hotelList!!, lat, lng, markerTypes!!, currencyCode!!, pricePoints!!, priceMaxRange, listViewUrl, bounds!!, cityName, maxHotels, cityId, zoom, providerName!!, facilityIds!!, facilityDescriptions!!)
        return _result
    }

    override fun toJson(writer: JsonWriter, value: HotelListResponse?) {
        // A null response is written as a JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }

        // All sixteen keys are written on every call, in the same order as the options table,
        // including the optional strings when they are null.
        writer.beginObject()
        writer.name("hotelList")
        // Nested values go through the same delegates used for reading, so round trips stay
        // consistent with any custom adapters on the Moshi instance.
        hotelListListAdapter.toJson(writer, value.hotelList)
        writer.name("lat")
        writer.value(value.lat)
        writer.name("lng")
        writer.value(value.lng)
        writer.name("markerTypes")
        intListAdapter.toJson(writer, value.markerTypes)
        writer.name("currencyCode")
        writer.value(value.currencyCode)
        writer.name("pricePoints")
        doubleListAdapter.toJson(writer, value.pricePoints)
        writer.name("priceMaxRange")
        writer.value(value.priceMaxRange)
        writer.name("listViewUrl")
        writer.value(value.listViewUrl)
        writer.name("bounds")
        boundsAdapter.toJson(writer, value.bounds)
        writer.name("cityName")
        writer.value(value.cityName)
        writer.name("maxHotels")
        writer.value(value.maxHotels)
        writer.name("cityId")
        writer.value(value.cityId)
        writer.name("zoom")
        writer.value(value.zoom)
        writer.name("providerName")
        writer.value(value.providerName)
        writer.name("facilityIds")
        stringListAdapter.toJson(writer, value.facilityIds)
        writer.name("facilityDescriptions")
        stringListAdapter.toJson(writer, value.facilityDescriptions)
        writer.endObject()
    }
}
