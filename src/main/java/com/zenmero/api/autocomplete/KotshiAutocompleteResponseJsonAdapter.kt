/*
 * Reads and writes the top-level autocomplete JSON object. It hands the nested request object and
 * the list of places to adapters that it gets from the Moshi instance at construction. fromJson
 * walks the object's names once and keeps each recognized value in a local. It then checks that
 * both values were found before building the response, and toJson writes both fields in a fixed
 * order.
 */
package com.zenmero.api.autocomplete

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAutocompleteResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AutocompleteResponse>("KotshiJsonAdapter(AutocompleteResponse)") {
    private val autocompleteResponseRequestAdapter: JsonAdapter<AutocompleteResponse.Request> = moshi.adapter(AutocompleteResponse.Request::class.java)
    private val placeListAdapter: JsonAdapter<List<Place>> = moshi.adapter(Types.newParameterizedType(List::class.java, Place::class.java))

    /**
     * The index order here must match the when branches in fromJson, where 0 is request and 1 is
     * results; selectName returns -1 for any other name, which is then skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "request",
        "results"
    )

    override fun fromJson(reader: JsonReader): AutocompleteResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null at this position gives a null response rather than an error.
            return reader.nextNull<AutocompleteResponse>()
        }

        reader.beginObject()
        var request: AutocompleteResponse.Request? = null
        var results: List<Place>? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    request = autocompleteResponseRequestAdapter.fromJson(reader)
                }
                1 -> {
                    results = placeListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing fields go into a single message before anything is thrown, so a body without
        // request and results names both fields, followed by the reader's path.
        var _error: StringBuilder? = null
        if (request == null) {
            _error = _error.appendNullableError("request")
        }
        if (results == null) {
            _error = _error.appendNullableError("results")
        }
        if (_error != null) {
            throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
        }
        @Suppress("UNCHECKED_CAST")
        return AutocompleteResponse(request!!, results!!)
    }

    override fun toJson(writer: JsonWriter, value: AutocompleteResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("request")
        autocompleteResponseRequestAdapter.toJson(writer, value.request)
        writer.name("results")
        placeListAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
