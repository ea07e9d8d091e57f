/*
 * Converts Itinerary objects to and from JSON objects for Moshi. fromJson walks the object's
 * members once, matches each name against the options table and keeps values in locals. It then
 * checks that all four properties arrived before building the Itinerary. toJson writes the same
 * four names back in a fixed order. Both directions send the integer list under "legs" through one
 * list adapter, which is obtained from the Moshi instance at construction.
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

internal class KotshiItineraryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Itinerary>("KotshiJsonAdapter(Itinerary)") {
    /**
     * Looked up once for List<Int> with boxed Integer elements, and shared by fromJson and toJson
     * for "legs".
     */
    private val intListAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, kotlin.Int::class.javaObjectType))!!

    /**
     * selectName returns the position of a name in this list, so each index in fromJson's when
     * branches depends on this order; inserting or reordering names shifts them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "itineraryId",
        "legs",
        "transitKind"
    )!!

    override fun fromJson(reader: JsonReader): Itinerary? {
        // A JSON null yields a null Itinerary rather than an error, and the null token is consumed
        // so the reader moves past it.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Itinerary>()
            return null
        }
        reader.beginObject()
        var duration: Int? = null
        var durationSet = false
        var itineraryId: String? = null
        var legs: List<Int>? = null
        var transitKind: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null duration is skipped and leaves durationSet false, so below it is
                    // reported as missing just like an absent key.
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        duration = reader.nextInt()
                        durationSet = true
                    } else
                        reader.skipValue()
                }
                1 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        itineraryId = reader.nextString()
                    } else
                        reader.skipValue()
                }
                2 -> {
                    // No null check here: the list adapter sees the token itself, and a null
                    // result is caught by the missing-property check below.
                    legs = intListAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        transitKind = reader.nextString()
                    } else
                        reader.skipValue()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so skipName must run
                    // before skipValue; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing names accumulate in one builder so a single JsonDataException lists every absent
        // property. For example, an object lacking both legs and transitKind reports both,
        // followed by the reader path.
        var missingProperties: StringBuilder? = null
        if (!durationSet)
            missingProperties = missingProperties.appendNullableError("duration")
        if (itineraryId == null)
            missingProperties = missingProperties.appendNullableError("itineraryId")
        if (legs == null)
            missingProperties = missingProperties.appendNullableError("legs")
        if (transitKind == null)
            missingProperties = missingProperties.appendNullableError("transitKind")
        if (missingProperties != null)
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())

        // These non-null assertions cannot fail, because every null case threw above.
        return Itinerary(
            duration = duration!!,
            itineraryId = itineraryId!!,
            legs = legs!!,
            transitKind = transitKind!!
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: Itinerary?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("duration")
        writer.value(value_.duration)
        writer.name("itineraryId")
        writer.value(value_.itineraryId)
        writer.name("legs")
        // Uses the same shared list adapter as fromJson, so the written element format matches
        // what is read back.
        intListAdapter.toJson(writer, value_.legs)
        writer.name("transitKind")
        writer.value(value_.transitKind)
        writer.endObject()
    }

}
