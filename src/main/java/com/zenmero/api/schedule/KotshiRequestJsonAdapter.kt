/*
 * Converts Request objects to and from JSON for Moshi. Every property is optional: fromJson never
 * raises a missing-property error and builds a Request from whatever keys were present, leaving
 * the rest null. The four string fields are read directly. outboundDateTime goes, in both
 * directions, to a LocalDateTime adapter that Moshi resolves using the StringLocalDateTime
 * qualifier, so that adapter sets its JSON form.
 */
package com.zenmero.api.schedule

import com.zenmero.api.internal.StringLocalDateTime
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Request>("KotshiJsonAdapter(Request)") {
    /**
     * Requested with StringLocalDateTime as qualifier, so the Moshi instance needs an adapter for
     * that qualified type; otherwise this lookup throws while the adapter is being constructed.
     */
    private val stringLocalDateTimeLocalDateTimeAdapter = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, StringLocalDateTime::class.java)!!

    @Suppress("DEPRECATION")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "destinationCanonical",
        "destinationKind",
        "originCanonical",
        "originKind",
        "outboundDateTime"
    )!!

    override fun fromJson(reader: JsonReader): Request? {
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Request>()
            return null
        }
        reader.beginObject()
        var destinationCanonical: String? = null
        var destinationKind: String? = null
        var originCanonical: String? = null
        var originKind: String? = null
        var outboundDateTime: LocalDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped and leaves the field null, the same as an absent key.
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        destinationCanonical = reader.nextString()
                    } else
                        reader.skipValue()
                }
                1 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        destinationKind = reader.nextString()
                    } else
                        reader.skipValue()
                }
                2 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        originCanonical = reader.nextString()
                    } else
                        reader.skipValue()
                }
                3 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        originKind = reader.nextString()
                    } else
                        reader.skipValue()
                }
                4 -> {
                    // The token, including a JSON null, goes straight to the qualified adapter, so
                    // that adapter decides both the text format and how null is handled.
                    outboundDateTime = stringLocalDateTimeLocalDateTimeAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name stays pending after selectName, so skipName comes before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // There are no required fields, so {} reads as a Request with all five properties null.
        return Request(
            destinationCanonical = destinationCanonical,
            destinationKind = destinationKind,
            originCanonical = originCanonical,
            originKind = originKind,
            outboundDateTime = outboundDateTime
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: Request?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("destinationCanonical")
        // Null strings are dropped from the output unless the writer's serializeNulls is on.
        writer.value(value_.destinationCanonical)
        writer.name("destinationKind")
        writer.value(value_.destinationKind)
        writer.name("originCanonical")
        writer.value(value_.originCanonical)
        writer.name("originKind")
        writer.value(value_.originKind)
        writer.name("outboundDateTime")
        // Written by the same qualified adapter that reads it, so both directions use one format.
        stringLocalDateTimeLocalDateTimeAdapter.toJson(writer, value_.outboundDateTime)
        writer.endObject()
    }

}
