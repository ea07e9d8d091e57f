/*
 * Converts Configuration objects to and from JSON for Moshi. fromJson reads the three integer
 * fields with presence flags and the optional ageGroupUrls list, and skips unknown keys. It then
 * throws a single JsonDataException that names every integer field that was missing or null. All
 * four values are passed to the constructor explicitly, and toJson writes them back in a fixed
 * order.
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

class KotshiConfigurationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Configuration>("KotshiJsonAdapter(Configuration)") {
  /**
   * ageGroupUrls is the only non-primitive field, so it is the only one read through a delegated
   * adapter.
   */
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

  /**
   * The order must match the when branches 0 to 3, since selectName returns the matched index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ageGroupUrls",
      "bitfield",
      "defaultPassengerAge",
      "maxPassengers")

  override fun fromJson(reader: JsonReader): Configuration? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Configuration>()
    }

    // ageGroupUrls has no presence flag, so a missing key reaches the constructor as null.
    var _value_ageGroupUrls: List<String>? = null

    var _isDefined_bitfield: Boolean = false
    // The 0 is only a placeholder; the flag, not the value, tells whether bitfield was read.
    var _value_bitfield: Int = 0

    var _isDefined_defaultPassengerAge: Boolean = false
    var _value_defaultPassengerAge: Int = 0

    var _isDefined_maxPassengers: Boolean = false
    var _value_maxPassengers: Int = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = stringListAdapter.fromJson(reader)
          _value_ageGroupUrls = _value
        }
        1 -> {
          // A JSON null leaves the property undefined
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextInt throws if the value is not an integer or does not fit in an Int.
            _value_bitfield = reader.nextInt()
            _isDefined_bitfield = true
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            _value_defaultPassengerAge = reader.nextInt()
            _isDefined_defaultPassengerAge = true
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            _value_maxPassengers = reader.nextInt()
            _isDefined_maxPassengers = true
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errors: StringBuilder? = null
    // Missing fields are collected before throwing; for {"bitfield":3} the message names both
    // defaultPassengerAge and maxPassengers.
    if (!_isDefined_bitfield) {
      _errors = _errors.appendNullableError("bitfield")
    }
    if (!_isDefined_defaultPassengerAge) {
      _errors = _errors.appendNullableError("defaultPassengerAge")
    }
    if (!_isDefined_maxPassengers) {
      _errors = _errors.appendNullableError("maxPassengers")
    }
    if (_errors != null) {
      _errors.append(" (at path ${reader.path})")
      throw JsonDataException(_errors.toString())
    }

    // Every argument is passed, so none of the constructor's defaults apply.
    val _result = Configuration(ageGroupUrls = _value_ageGroupUrls,
        bitfield = _value_bitfield,
        defaultPassengerAge = _value_defaultPassengerAge,
        maxPassengers = _value_maxPassengers)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: Configuration?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ageGroupUrls")
    stringListAdapter.toJson(writer, value.ageGroupUrls)
    writer.name("bitfield")
    writer.value(value.bitfield)
    writer.name("defaultPassengerAge")
    writer.value(value.defaultPassengerAge)
    writer.name("maxPassengers")
    writer.value(value.maxPassengers)
    writer.endObject()
  }
}
