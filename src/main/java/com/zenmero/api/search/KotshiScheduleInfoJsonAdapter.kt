/*
 * Reads and writes ScheduleInfo as a JSON object with two required properties. configuration is
 * handed to a Moshi-supplied Configuration adapter, and data is read as a string. fromJson gathers
 * both into locals and rejects the object with one JsonDataException if either is absent. toJson
 * writes them back in the same order.
 */
package com.zenmero.api.search

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

class KotshiScheduleInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ScheduleInfo>("KotshiJsonAdapter(ScheduleInfo)") {
    private val configurationAdapter: JsonAdapter<Configuration> = moshi.adapter<Configuration>(Configuration::class.java)

    /**
     * Index 0 is configuration and index 1 is data, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration", "data")

    override fun fromJson(reader: JsonReader): ScheduleInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ScheduleInfo>()
        }
        reader.beginObject()
        var _configuration: Configuration? = null
        var _data: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the delegate returns null for a JSON null token, configuration counts as
                    // missing in the check below.
                    _configuration = this.configurationAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null for data is skipped and then reported as missing, the same
                    // as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _data = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so when both properties are missing the
        // message names configuration and data together, followed by the reader path.
        var _result: StringBuilder? = null
        if (_configuration == null) {
            _result = _result.appendNullableError("configuration")
        }
        if (_data == null) {
            _result = _result.appendNullableError("data")
        }
        if (_result != null) {
            throw JsonDataException(_result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ScheduleInfo(
            configuration = _configuration!!,
            data = _data!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduleInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("configuration")
        this.configurationAdapter.toJson(writer, value.configuration)
        writer.name("data")
        writer.value(value.data)
        writer.endObject()
    }
}
