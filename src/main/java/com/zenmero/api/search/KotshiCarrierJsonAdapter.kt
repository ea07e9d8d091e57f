/*
 * Converts Carrier objects to and from JSON for Moshi, reading keys in any order and skipping
 * unknown ones. fromJson stores each value in a local, plus a flag for every optional field that
 * records whether its key appeared at all. It then requires name, builds a Carrier from it and
 * copies in only the fields whose keys appeared. toJson writes all nine properties in a fixed
 * order and hands the transitImages integer list to a Moshi list adapter.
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

class KotshiCarrierJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Carrier>("KotshiJsonAdapter(Carrier)") {
  /**
   * The element type uses Int's boxed class because List<Int> holds java.lang.Integer objects on
   * the JVM; the adapter is resolved once per instance.
   */
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

  /**
   * selectName returns the index of the matched key in this list, so the order here must match the
   * when branches 0 to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "code",
      "email",
      "iconUrl",
      "phone",
      "transitImages",
      "twitter",
      "url",
      "urlLabel")

  override fun fromJson(reader: JsonReader): Carrier? {
    // A top-level JSON null is consumed and returned as a null Carrier instead of failing.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Carrier>()
    }

    // name has no presence flag because it is required, so only its value matters.
    var _value_name: String? = null

    var _isDefined_code: Boolean = false
    var _value_code: String? = null

    var _isDefined_email: Boolean = false
    var _value_email: String? = null

    var _isDefined_iconUrl: Boolean = false
    var _value_iconUrl: String? = null

    var _isDefined_phone: Boolean = false
    var _value_phone: String? = null

    var _isDefined_transitImages: Boolean = false
    var _value_transitImages: List<Int>? = null

    var _isDefined_twitter: Boolean = false
    var _value_twitter: String? = null

    var _isDefined_url: Boolean = false
    var _value_url: String? = null

    var _isDefined_urlLabel: Boolean = false
    var _value_urlLabel: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null name is skipped rather than stored, so it later fails the same required check as
        // a missing one.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _value_name = reader.nextString()
          }
        }
        1 -> {
          _isDefined_code = true
          // An explicit null still marks code as defined, so it replaces the constructor's value
          // with null.
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_code = _value
        }
        2 -> {
          _isDefined_email = true
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_email = _value
        }
        3 -> {
          _isDefined_iconUrl = true
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_iconUrl = _value
        }
        4 -> {
          _isDefined_phone = true
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_phone = _value
        }
        5 -> {
          _isDefined_transitImages = true
          // How nulls and element types inside transitImages are handled is left to the list
          // adapter.
          val _value = intListAdapter.fromJson(reader)
          _value_transitImages = _value
        }
        6 -> {
          _isDefined_twitter = true
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_twitter = _value
        }
        7 -> {
          _isDefined_url = true
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_url = _value
        }
        8 -> {
          _isDefined_urlLabel = true
          val _value = if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString()
          _value_urlLabel = _value
        }
        -1 -> {
          // Keys not in options are discarded along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errors: StringBuilder? = null
    // appendNullableError starts the builder on first use; here only name is checked.
    if (_value_name == null) {
      _errors = _errors.appendNullableError("name")
    }
    if (_errors != null) {
      // The reader's path is appended so the exception locates the offending object.
      _errors.append(" (at path ${reader.path})")
      throw JsonDataException(_errors.toString())
    }

    // Properties missing from the JSON keep the constructor's defaults
    val _result = Carrier(name = _value_name!!)
    // For example {"name":"A","url":null} yields url = null, while code keeps whatever Carrier's
    // constructor gives it; _value_name cannot be null here because the check above throws first.
    return _result.copy(code = if (_isDefined_code) _value_code else _result.code,
        email = if (_isDefined_email) _value_email else _result.email,
        iconUrl = if (_isDefined_iconUrl) _value_iconUrl else _result.iconUrl,
        phone = if (_isDefined_phone) _value_phone else _result.phone,
        transitImages = if (_isDefined_transitImages) _value_transitImages else _result.transitImages,
        twitter = if (_isDefined_twitter) _value_twitter else _result.twitter,
        url = if (_isDefined_url) _value_url else _result.url,
        urlLabel = if (_isDefined_urlLabel) _value_urlLabel else _result.urlLabel)
  }

  /**
   * Every property is written, nulls included; with serializeNulls off, Moshi's writer drops a
   * null value together with its name.
   */
  override fun toJson(writer: JsonWriter, value: Carrier?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("code")
    writer.value(value.code)
    writer.name("email")
    writer.value(value.email)
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    writer.name("phone")
    writer.value(value.phone)
    writer.name("transitImages")
    intListAdapter.toJson(writer, value.transitImages)
    writer.name("twitter")
    writer.value(value.twitter)
    writer.name("url")
    writer.value(value.url)
    writer.name("urlLabel")
    writer.value(value.urlLabel)
    writer.endObject()
  }
}
