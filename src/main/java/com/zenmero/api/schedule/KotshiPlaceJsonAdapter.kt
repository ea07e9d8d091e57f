/*
 * One adapter class serves four models, Place, Carrier, Facility and Layover, selected by an
 * integer classId fixed at construction. The constructor uses classId to choose both the adapter's
 * display name and the table of JSON names to match. fromJson and toJson branch on the same
 * classId, so an instance built for one of these models reads and writes only that model. Because
 * the declared type is Any, fromJson returns untyped results and toJson casts its argument to the
 * selected model. Each read branch scans the object once, keeps values in locals and throws
 * JsonDataException when a required property is absent.
 */
package com.zenmero.api.schedule

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The type parameter is Any, so the compiler does not tie an instance to one model; the classId
 * given at construction decides which model it handles.
 */
internal class KotshiPlaceJsonAdapter : NamedJsonAdapter<Any> {

    /**
     * Built in the constructor for the selected model. The when branches in fromJson index into
     * it, so the list chosen here and the branch taken there must describe the same model.
     */
    @Suppress("DEPRECATION")
    private val options: JsonReader.Options

    // Selects the handled model: 0 = Place, 1 = Carrier, 2 = Facility, 3 = Layover
    private val classId : Int

    /**
     * The name passed to the base class is picked from classId before the body runs. For example,
     * classId 3 names the adapter for Layover and then matches only dayChange and duration.
     */
    constructor(classId: Int) : super(when (classId) {
        1 -> "KotshiJsonAdapter(Carrier)"
        2 -> "KotshiJsonAdapter(Facility)"
        3 -> "KotshiJsonAdapter(Layover)"
        else -> "KotshiJsonAdapter(Place)"
    }) {
        this.classId = classId
        // Each list's order fixes the indices 0, 1, 2 and so on that the matching fromJson branch
        // switches on.
        this.options = when (classId) {
            1 -> {
                JsonReader.Options.of(
                    "code",
                    "homeUrl",
                    "iconUrl",
                    "name"
                )!!
            }
            2 -> {
                JsonReader.Options.of(
                    "name"
                )!!
            }
            3 -> {
                JsonReader.Options.of(
                    "dayChange",
                    "duration"
                )!!
            }
            else -> {
                // Place's six names: positions 0 to 5 are the indices handled in the Place branch
                // of fromJson.
                JsonReader.Options.of(
                    "code",
                    "lat",
                    "lng",
                    "name",
                    "terminal",
                    "timeZone"
                )!!
            }
        }
    }

    override fun fromJson(reader: JsonReader): Any? {
        // JSON null gives a null result for every model, before classId is consulted.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        when (classId) {
            // Place: only name is required; code, lat, lng, terminal and timeZone stay null when
            // absent or JSON null.
            0 -> {
                reader.beginObject()
                var code: String? = null
                var lat: Double? = null
                var lng: Double? = null
                var name: String? = null
                var terminal: String? = null
                var timeZone: String? = null
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 -> {
                            if (reader.peek() !== JsonReader.Token.NULL) {
                                code = reader.nextString()
                            } else
                                reader.skipValue()
                        }
                        1 -> {
                            if (reader.peek() !== JsonReader.Token.NULL) {
                                // nextDouble also accepts a JSON string holding a number, so
                                // "51.5" and 51.5 both read as 51.5.
                                lat = reader.nextDouble()
                            } else
                                reader.skipValue()
                        }
                        2 -> {
                            if (reader.peek() !== JsonReader.Token.NULL) {
                                lng = reader.nextDouble()
                            } else
                                reader.skipValue()
                        }
                        3 -> {
                            if (reader.peek() !== JsonReader.Token.NULL) {
                                name = reader.nextString()
                            } else
                                reader.skipValue()
                        }
                        4 -> {
                            if (reader.peek() !== JsonReader.Token.NULL) {
                                terminal = reader.nextString()
                            } else
                                reader.skipValue()
                        }
                        5 -> {
                            if (reader.peek() !== JsonReader.Token.NULL) {
                                timeZone = reader.nextString()
                            } else
                                reader.skipValue()
                        }
                        -1 -> {
                            // selectName leaves an unmatched name unconsumed, so it is skipped
                            // first and then its value.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()

                // The builder stays null unless name was missing or null. In that case the
                // exception names it and adds the reader path.
                var missingProperties: StringBuilder? = null
                if (name == null)
                    missingProperties = missingProperties.appendNullableError("name")
                if (missingProperties != null)
                    throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())

                return Place(
                    code = code,
                    lat = lat,
                    lng = lng,
                    name = name!!,
                    terminal = terminal,
                    timeZone = timeZone
                )
            }
            // Carrier: indices 0 to 3 follow the constructor's classId 1 list of code, homeUrl,
            // iconUrl, name; only name is required.
            1 -> {
                reader.beginObject()
                        var code: String? = null
                        var homeUrl: String? = null
                        var iconUrl: String? = null
                        var name: String? = null
                while (reader.hasNext()) {
                        // The same options field is used by every branch, and it holds the Carrier
                        // list only when classId is 1.
                        when (reader.selectName(options)) {
                            0 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    code = reader.nextString()
                                } else
                                    reader.skipValue()
                            }
                            1 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    homeUrl = reader.nextString()
                                } else
                                    reader.skipValue()
                            }
                            2 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    iconUrl = reader.nextString()
                                } else
                                    reader.skipValue()
                            }
                            3 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    name = reader.nextString()
                                } else
                                    reader.skipValue()
                            }
                            -1 -> {
                                reader.skipName()
                                reader.skipValue()
                            }
                        }
                    }
                reader.endObject()

                var missingProperties: StringBuilder? = null
                // Unlike code and the two URL fields, a missing or null name rejects the whole
                // object.
                if (name == null)
                    missingProperties = missingProperties.appendNullableError("name")
                if (missingProperties != null)
                    throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())

                return Carrier(
                    code = code,
                    homeUrl = homeUrl,
                    iconUrl = iconUrl,
                    name = name!!
                )
            }
            // Facility has a single option, so index 0 is name and every other key falls to -1 and
            // is skipped.
            2 -> {
                reader.beginObject()
                        var name: String? = null
                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                            0 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    name = reader.nextString()
                                } else
                                    reader.skipValue()
                            }
                            -1 -> {
                                reader.skipName()
                                reader.skipValue()
                            }
                        }
                    }
                reader.endObject()

                var missingProperties: StringBuilder? = null
                // An object such as {} or {"name":null} throws here instead of producing a
                // Facility.
                if (name == null)
                    missingProperties = missingProperties.appendNullableError("name")
                if (missingProperties != null)
                    throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())

                return Facility(
                    name = name!!
                )
            }
            else -> {
                // Layover branch, reached for classId 3: dayChange is optional, and duration is
                // required through durationSet.
                reader.beginObject()
                        var dayChange: Int? = null
                        var duration: Int? = null
                        var durationSet = false
                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                            0 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    // nextInt rejects fractional values such as 0.5 instead of
                                    // truncating them.
                                    dayChange = reader.nextInt()
                                } else
                                    reader.skipValue()
                            }
                            1 -> {
                                if (reader.peek() !== JsonReader.Token.NULL) {
                                    // A JSON null duration leaves durationSet false, so
                                    // {"duration":null} is reported as missing.
                                    duration = reader.nextInt()
                                    durationSet = true
                                } else
                                    reader.skipValue()
                            }
                            -1 -> {
                                reader.skipName()
                                reader.skipValue()
                            }
                        }
                    }
                reader.endObject()

                var missingProperties: StringBuilder? = null
                if (!durationSet)
                    missingProperties = missingProperties.appendNullableError("duration")
                if (missingProperties != null)
                    throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())

                // dayChange passes through as null when absent; the earlier check guarantees
                // duration.
                return Layover(
                    dayChange = dayChange,
                    duration = duration!!
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: Any?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // Branches on classId, not on the runtime type of value_, so a value of another model
        // fails the cast below with ClassCastException.
        when (classId) {
            0 -> {
                // The shadowing val gives typed access to the model's properties for the rest of
                // the branch.
                val value_ = value_ as Place
                writer.beginObject()
                writer.name("code")
                // Null optional properties are still handed to the writer, which omits the pair
                // unless serializeNulls is set.
                writer.value(value_.code)
                writer.name("lat")
                writer.value(value_.lat)
                writer.name("lng")
                writer.value(value_.lng)
                writer.name("name")
                writer.value(value_.name)
                writer.name("terminal")
                writer.value(value_.terminal)
                writer.name("timeZone")
                writer.value(value_.timeZone)
                writer.endObject()
            }
            1 -> {
                val value_ = value_ as Carrier
                writer.beginObject()
                writer.name("code")
                writer.value(value_.code)
                writer.name("homeUrl")
                writer.value(value_.homeUrl)
                writer.name("iconUrl")
                writer.value(value_.iconUrl)
                writer.name("name")
                writer.value(value_.name)
                writer.endObject()
            }
            2 -> {
                // Only name is written, matching the single option that fromJson reads for
                // Facility.
                val value_ = value_ as Facility
                writer.beginObject()
                writer.name("name")
                writer.value(value_.name)
                writer.endObject()
            }
            else -> {
                // Layover is the fallback branch here, matching fromJson's else.
                val value_ = value_ as Layover
                writer.beginObject()
                writer.name("dayChange")
                writer.value(value_.dayChange)
                writer.name("duration")
                writer.value(value_.duration)
                writer.endObject()
            }
        }
    }

}
