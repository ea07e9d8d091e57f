/*
 * Reads and writes two JSON shapes with one class, chosen by the adapter value: with 0 it handles
 * a place object, and with 1 it handles the request object echoed in an autocomplete response.
 * That same value picks the label given to the base class, the name table in options and the
 * branch taken in fromJson and toJson, so all four must agree. Reading matches names against
 * options, keeps each value found in a local and then builds the object. Writing emits every field
 * in a fixed order.
 */
package com.zenmero.api.autocomplete

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

// Serves Place when adapter is 0, AutocompleteResponse.Request otherwise
internal class KotshiPlaceJsonAdapter(val adapter: Int) : NamedJsonAdapter<Any>(when (adapter) {
    1 -> "KotshiJsonAdapter(AutocompleteResponse.Request)"
    else -> "KotshiJsonAdapter(Place)"
}) {
    // Each position in these tables is the index that fromJson switches on, so moving a name here
    // without changing the matching branch would store its value in the wrong field.
    private val options: JsonReader.Options = when (adapter) {
        1 -> JsonReader.Options.of(
            "query",
            "countryCode",
            "languageCode"
        )
        else -> JsonReader.Options.of(
            "kind",
            "shortName",
            "longName",
            "canonicalName",
            "googlePlaceId",
            "lat",
            "lng"
        )
    }

    override fun fromJson(reader: JsonReader): Any? {
        when (adapter) {
        0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull<Place>()
            }
            reader.beginObject()
            var kind: String? = null
            var shortName: String? = null
            var longName: String? = null
            var canonicalName: String? = null
            var googlePlaceId: String? = null
            var lat: Double? = null
            var lng: Double? = null
            // These flags tell an explicit key apart from an absent one, so the copy below keeps
            // the constructor default for an absent key and takes the value read, even null, for a
            // key that was present.
            var googlePlaceIdIsPresent = false
            var latIsPresent = false
            var lngIsPresent = false
            while (reader.hasNext()) {
                when(reader.selectName(options)) {
                    0 -> {
                        // A JSON null is consumed and leaves the local null, so a required field
                        // given as null fails in the same way as a missing one.
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { kind = reader.nextString() }
                    }
                    1 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { shortName = reader.nextString() }
                    }
                    2 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { longName = reader.nextString() }
                    }
                    3 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { canonicalName = reader.nextString() }
                    }
                    4 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { googlePlaceId = reader.nextString() }
                        googlePlaceIdIsPresent = true
                    }
                    5 -> {
                        // nextDouble also parses a quoted number such as "12.5", while a value
                        // like true makes it throw JsonDataException.
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { lat = reader.nextDouble() }
                        latIsPresent = true
                    }
                    6 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { lng = reader.nextDouble() }
                        lngIsPresent = true
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Each missing required name is added to one message; for example, an object with only
            // kind and shortName reports longName and canonicalName together, along with the
            // reader path.
            var _error: StringBuilder? = null
            if (kind == null) {
                _error = _error.appendNullableError("kind")
            }
            if (shortName == null) {
                _error = _error.appendNullableError("shortName")
            }
            if (longName == null) {
                _error = _error.appendNullableError("longName")
            }
            if (canonicalName == null) {
                _error = _error.appendNullableError("canonicalName")
            }
            if (_error != null) {
                throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
            }
            @Suppress("UNCHECKED_CAST")
            val _result = Place(
                kind!!,
                shortName!!,
                longName!!,
                canonicalName!!)
            // The four required values build the object first so that its defaults for
            // googlePlaceId, lat and lng are at hand, and copy then replaces only the keys that
            // appeared.
            return _result.copy(
                googlePlaceId = if(googlePlaceIdIsPresent) googlePlaceId else _result.googlePlaceId,
                lat = if(latIsPresent) lat else _result.lat,
                lng = if(lngIsPresent) lng else _result.lng)
        }
        else -> {
            // Request branch: every field is optional here, so unlike the place branch no
            // missing-field error is ever built.
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull<AutocompleteResponse.Request>()
            }
            reader.beginObject()
            var query: String? = null
            var countryCode: String? = null
            var languageCode: String? = null
            var queryIsPresent = false
            var countryCodeIsPresent = false
            var languageCodeIsPresent = false
            while (reader.hasNext()) {
                when(reader.selectName(options)) {
                    0 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { query = reader.nextString() }
                        queryIsPresent = true
                    }
                    1 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { countryCode = reader.nextString() }
                        countryCodeIsPresent = true
                    }
                    2 -> {
                        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                            else { languageCode = reader.nextString() }
                        languageCodeIsPresent = true
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            @Suppress("UNCHECKED_CAST")
            val _result = AutocompleteResponse.Request()
            // A default Request supplies the fallback for each absent key, while an explicit
            // "query": null sets the flag and keeps null directly.
            return AutocompleteResponse.Request(
                if(queryIsPresent) query else _result.query,
                if(countryCodeIsPresent) countryCode else _result.countryCode,
                if(languageCodeIsPresent) languageCode else _result.languageCode)
        } } }

    override fun toJson(writer: JsonWriter, value: Any?) {
        when (adapter) {
        // The cast below throws ClassCastException if an adapter created with 0 is passed a value
        // that is neither a Place nor null.
        0 -> {
            value as Place?
            if (value == null) {
                writer.nullValue()
                return
            }

            writer.beginObject()
            writer.name("kind")
            writer.value(value.kind)
            writer.name("shortName")
            writer.value(value.shortName)
            writer.name("longName")
            writer.value(value.longName)
            writer.name("canonicalName")
            writer.value(value.canonicalName)
            writer.name("googlePlaceId")
            // The optional fields are written without a null check, so whether a null value keeps
            // its name in the output depends on the writer's serializeNulls setting.
            writer.value(value.googlePlaceId)
            writer.name("lat")
            writer.value(value.lat)
            writer.name("lng")
            writer.value(value.lng)
            writer.endObject()
        }
        else -> {
            value as AutocompleteResponse.Request?
            if (value == null) {
                writer.nullValue()
                return
            }

            writer.beginObject()
            // query, countryCode and languageCode are written in the same order that options lists
            // them, and any of them may be null.
            writer.name("query")
            writer.value(value.query)
            writer.name("countryCode")
            writer.value(value.countryCode)
            writer.name("languageCode")
            writer.value(value.languageCode)
            writer.endObject()
        }
        }
    }
}
