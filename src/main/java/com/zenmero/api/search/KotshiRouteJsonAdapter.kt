/*
 * Converts between JSON objects and either Route or Segment values, with classId 0 giving Route
 * handling and classId 1 giving Segment handling. The init block fetches delegate adapters from
 * Moshi once. It stores them in three shared fields whose contents differ by mode, along with the
 * matching Options table of property names. fromJson routes each name through that table into a
 * local, checks the required properties and builds the model. toJson writes every property back in
 * a fixed order through the same delegates.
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

/**
 * The name given to NamedJsonAdapter only labels the adapter: classId 1 labels it Segment and any
 * other value labels it Route.
 */
class KotshiRouteJsonAdapter(moshi: Moshi, val classId: Int) : NamedJsonAdapter<Any>(
        if (classId != 1) { "KotshiJsonAdapter(Route)" } else { "KotshiJsonAdapter(Segment)" }
) {
    // The three delegate fields are typed Any? so one field can hold a different adapter in each
    // mode, and every read result is cast at its use site.
    private val scheduleInfoAdapter: JsonAdapter<Any?>
    private val anyAdapter: JsonAdapter<Any?>
    private val intListAdapter: JsonAdapter<Any?>
    // selectName returns the position of the matched name in this table, so any change to the
    // order of the strings must be mirrored in the when branches of fromJson.
    private val options: JsonReader.Options

    init {
        if (classId != 1) {
            scheduleInfoAdapter = moshi.adapter<Any?>(ScheduleInfo::class.java)
            anyAdapter = moshi.adapter<Any?>(Any::class.java)
            // In Route mode this one List<Int> adapter serves segments, transfers and
            // transitGuides.
            intListAdapter = moshi.adapter<Any?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
            options = JsonReader.Options.of("canonicalName", "name", "scheduleInfo", "bookingInfo", "segments", "transfers", "transitGuides")
        } else {
            // Segment mode: the fields hold the List<Int>, ScheduleInfo and Any adapters, in that order
            scheduleInfoAdapter = moshi.adapter<Any?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
            anyAdapter = moshi.adapter<Any?>(ScheduleInfo::class.java)
            intListAdapter = moshi.adapter<Any?>(Any::class.java)
            // Segment indexes are 0 isMajor, 1 options, 2 scheduleInfo, 3 bookingInfo and 4
            // transitGuides, so scheduleInfo and bookingInfo have different indexes here than in
            // the Route table.
            options = JsonReader.Options.of("isMajor", "options", "scheduleInfo", "bookingInfo", "transitGuides")
        }
    }

    // Returns a Route or a Segment typed as Any?, so callers must cast the result. A JSON null
    // token yields null in both modes without opening an object.
    override fun fromJson(reader: JsonReader): Any? {
        when (classId) {
            0 -> {
                // The null check has to come before beginObject, which expects an opening brace
                // and cannot consume a null token.
                if (reader.peek() == JsonReader.Token.NULL) {
                    return reader.nextNull<Route>()
                }
                reader.beginObject()
                // Every local starts as null, so the checks after the loop can tell an absent
                // property from a present one.
                var _canonicalName: kotlin.String? = null
                var _name: kotlin.String? = null
                var _scheduleInfo: ScheduleInfo? = null
                var _bookingInfo: Any? = null
                var _segments: kotlin.collections.List<kotlin.Int>? = null
                var _transfers: kotlin.collections.List<kotlin.Int>? = null
                var _transitGuides: kotlin.collections.List<kotlin.Int>? = null
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 -> {
                            // An explicit JSON null is consumed and ignored, which leaves
                            // _canonicalName null, so {"canonicalName": null} fails the required
                            // check just like a missing key.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _canonicalName = reader.nextString()
                            }
                        }
                        1 -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _name = reader.nextString()
                            }
                        }
                        2 -> {
                            // A null token here is left to the ScheduleInfo delegate to handle,
                            // and the cast holds because Route mode stores that adapter in this
                            // field.
                            _scheduleInfo = this.scheduleInfoAdapter.fromJson(reader) as ScheduleInfo?
                        }
                        3 -> {
                            _bookingInfo = this.anyAdapter.fromJson(reader)
                        }
                        4 -> {
                            // segments, transfers and transitGuides are all read through the same
                            // List<Int> delegate, but only segments is required below.
                            _segments = this.intListAdapter.fromJson(reader) as kotlin.collections.List<kotlin.Int>?
                        }
                        5 -> {
                            _transfers = this.intListAdapter.fromJson(reader) as kotlin.collections.List<kotlin.Int>?
                        }
                        6 -> {
                            _transitGuides = this.intListAdapter.fromJson(reader) as kotlin.collections.List<kotlin.Int>?
                        }
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            // Both skip calls are needed: skipName drops the key and skipValue
                            // drops the whole value, nested objects included, so the next hasNext
                            // call sees the following key.
                            reader.skipValue()
                        }
                    }
                }
                // endObject consumes the closing brace, leaving the reader after this object for
                // whoever called the adapter.
                reader.endObject()
                // The error builder stays null while all required properties are present.
                // appendNullableError creates it on the first miss and appends each later one, so
                // a single exception names every missing property. For example, input holding only
                // canonicalName produces one message naming both name and segments.
                var _result: StringBuilder? = null
                if (_canonicalName == null) {
                    _result = _result.appendNullableError("canonicalName")
                }
                if (_name == null) {
                    _result = _result.appendNullableError("name")
                }
                if (_segments == null) {
                    _result = _result.appendNullableError("segments")
                }
                if (_result != null) {
                    // reader.path appended to the message locates the incomplete object within the
                    // larger document.
                    throw JsonDataException(_result.append(" (at path ").append(reader.path).append(')').toString())
                }
                // The !! operators cannot fail here, because canonicalName, name and segments were
                // each checked above. The other four properties are passed through as null when
                // they are absent.
                return Route(
                    canonicalName = _canonicalName!!,
                    name = _name!!,
                    scheduleInfo = _scheduleInfo,
                    bookingInfo = _bookingInfo,
                    segments = _segments!!,
                    transfers = _transfers,
                    transitGuides = _transitGuides
                )
            }
            else -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                    return reader.nextNull<Segment>()
                }
                reader.beginObject()
                // isMajor is a non-null Boolean, so its false default cannot signal absence, and
                // the separate flag records whether a real boolean was read.
                var _isMajor_set = false
                var _isMajor = false
                var _options: kotlin.collections.List<kotlin.Int>? = null
                var _scheduleInfo: ScheduleInfo? = null
                var _bookingInfo: Any? = null
                var _transitGuides: kotlin.collections.List<kotlin.Int>? = null
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 -> {
                            // A JSON null for isMajor is skipped without setting the flag, so it
                            // is reported as missing rather than taken as false.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _isMajor = reader.nextBoolean()
                                _isMajor_set = true
                            }
                        }
                        1 -> {
                            // In Segment mode the field named scheduleInfoAdapter holds the
                            // List<Int> adapter, which is why options is read through it.
                            _options = this.scheduleInfoAdapter.fromJson(reader) as kotlin.collections.List<kotlin.Int>?
                        }
                        2 -> {
                            // Here anyAdapter holds the ScheduleInfo adapter, so the cast to
                            // ScheduleInfo? matches what it returns.
                            _scheduleInfo = this.anyAdapter.fromJson(reader) as ScheduleInfo?
                        }
                        3 -> {
                            // Here intListAdapter holds the Any adapter, so bookingInfo keeps
                            // whatever value Moshi produces for an untyped JSON value.
                            _bookingInfo = this.intListAdapter.fromJson(reader)
                        }
                        4 -> {
                            // transitGuides shares the List<Int> delegate with options but, unlike
                            // options, is optional.
                            _transitGuides = this.scheduleInfoAdapter.fromJson(reader) as kotlin.collections.List<kotlin.Int>?
                        }
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                var _result: StringBuilder? = null
                // Segment requires only isMajor and options, so input such as {"isMajor": true} on
                // its own fails with a message naming options.
                if (!_isMajor_set) {
                    _result = _result.appendNullableError("isMajor")
                }
                if (_options == null) {
                    _result = _result.appendNullableError("options")
                }
                if (_result != null) {
                    throw JsonDataException(_result.append(" (at path ").append(reader.path).append(')').toString())
                }
                return Segment(
                    isMajor = _isMajor,
                    options = _options!!,
                    scheduleInfo = _scheduleInfo,
                    bookingInfo = _bookingInfo,
                    transitGuides = _transitGuides
                )
            }
        }
    }

    // Serializes with the same mode split. The value must be a Route when classId is 0 and a
    // Segment otherwise, or the cast below throws ClassCastException.
    override fun toJson(writer: JsonWriter, value: Any?) {
        when (classId) {
            0 -> {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                value as Route
                writer.beginObject()
                // Keys are written in a fixed order, optional ones included, and each value goes
                // through the same delegate that reads it.
                writer.name("canonicalName")
                writer.value(value.canonicalName)
                writer.name("name")
                writer.value(value.name)
                writer.name("scheduleInfo")
                this.scheduleInfoAdapter.toJson(writer, value.scheduleInfo)
                writer.name("bookingInfo")
                this.anyAdapter.toJson(writer, value.bookingInfo)
                writer.name("segments")
                this.intListAdapter.toJson(writer, value.segments)
                writer.name("transfers")
                this.intListAdapter.toJson(writer, value.transfers)
                writer.name("transitGuides")
                this.intListAdapter.toJson(writer, value.transitGuides)
                writer.endObject()
            }
            else -> {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                value as Segment
                writer.beginObject()
                // isMajor is written directly as a JSON boolean, matching the nextBoolean call
                // used when reading.
                writer.name("isMajor")
                writer.value(value.isMajor)
                writer.name("options")
                // As in fromJson, the fields are used crosswise: scheduleInfoAdapter writes
                // options and transitGuides, anyAdapter writes scheduleInfo, and intListAdapter
                // writes bookingInfo.
                this.scheduleInfoAdapter.toJson(writer, value.options)
                writer.name("scheduleInfo")
                this.anyAdapter.toJson(writer, value.scheduleInfo)
                writer.name("bookingInfo")
                this.intListAdapter.toJson(writer, value.bookingInfo)
                writer.name("transitGuides")
                this.scheduleInfoAdapter.toJson(writer, value.transitGuides)
                writer.endObject()
            }
        }
    }
}
