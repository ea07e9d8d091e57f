/*
 * Reads and writes Leg objects as JSON for Moshi in a single pass over the object: names are
 * matched against an options table, values land in locals, and required ones are checked before
 * construction. Only duration and hops are required. layovers and operatingDays may be absent or
 * null and pass through as null. All three integer lists share one List<Int> adapter taken from
 * Moshi.
 */
package com.zenmero.api.schedule

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiLegJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Leg>("KotshiJsonAdapter(Leg)") {
    private val intListAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, kotlin.Int::class.javaObjectType))!!

    /**
     * The index order here drives the when branches in fromJson, so names and branches must be
     * kept aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "hops",
        "layovers",
        "operatingDays"
    )!!

    override fun fromJson(reader: JsonReader): Leg? {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Leg>()
            return null
        }
        reader.beginObject()
        var duration: Int? = null
        var durationSet = false
        var hops: List<Int>? = null
        var layovers: List<Int>? = null
        var operatingDays: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // duration counts as present only through durationSet; a JSON null skips the
                    // value and leaves the flag false.
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        duration = reader.nextInt()
                        durationSet = true
                    } else
                        reader.skipValue()
                }
                1 -> {
                    hops = intListAdapter.fromJson(reader)
                }
                2 -> {
                    // layovers is optional, so whatever the list adapter returns, including null,
                    // is kept as is.
                    layovers = intListAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        // nextInt throws for numbers that are not exact ints, such as 1.5, instead
                        // of truncating.
                        operatingDays = reader.nextInt()
                    } else
                        reader.skipValue()
                }
                -1 -> {
                    // An unmatched name is still pending after selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only duration and hops are checked. A payload like {"duration":40,"hops":[3]} passes,
        // with layovers and operatingDays null.
        var missingProperties: StringBuilder? = null
        if (!durationSet)
            missingProperties = missingProperties.appendNullableError("duration")
        if (hops == null)
            missingProperties = missingProperties.appendNullableError("hops")
        if (missingProperties != null)
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())

        return Leg(
            duration = duration!!,
            hops = hops!!,
            layovers = layovers,
            operatingDays = operatingDays
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: Leg?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("duration")
        writer.value(value_.duration)
        writer.name("hops")
        intListAdapter.toJson(writer, value_.hops)
        writer.name("layovers")
        intListAdapter.toJson(writer, value_.layovers)
        writer.name("operatingDays")
        // For a null operatingDays, Moshi's JsonWriter drops the name/value pair unless
        // serializeNulls is enabled.
        writer.value(value_.operatingDays)
        writer.endObject()
    }

}
