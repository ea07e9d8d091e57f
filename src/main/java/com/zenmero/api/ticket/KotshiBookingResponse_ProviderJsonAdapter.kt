/*
 * Reads and writes a provider record made of a name and two integer lists. fromJson matches keys
 * against the options table and reads both lists through one List<Int> adapter obtained from
 * Moshi. It ignores unknown keys and rejects an object that lacks any of the three fields. toJson
 * writes all three fields in the same order.
 */
package com.zenmero.api.ticket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiBookingResponse_ProviderJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<BookingResponse.Provider>("KotshiJsonAdapter(BookingResponse.Provider)") {
  /**
   * Int::class.javaObjectType gives java.lang.Integer, because a List's element type must be a
   * boxed class.
   */
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

  private val options: JsonReader.Options = JsonReader.Options.of("name", "outboundLegs", "returnLegs")

  override fun fromJson(reader: JsonReader): BookingResponse.Provider? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BookingResponse.Provider>()
    }

    reader.beginObject()
    var _name: String? = null
    var _outboundLegs: List<Int>? = null
    var _returnLegs: List<Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _name = reader.nextString()
          }
        }
        1 -> {
          // An empty array is accepted. If the list adapter yields null, the check after the loop
          // reports outboundLegs as missing; the same holds for returnLegs.
          _outboundLegs = intListAdapter.fromJson(reader)
        }
        2 -> {
          _returnLegs = intListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // All three fields are required. Missing names are collected so that one exception lists each
    // of them, followed by the reader path.
    var _error: StringBuilder? = null
    if (_name == null) {
      _error = _error.appendNullableError("name")
    }
    if (_outboundLegs == null) {
      _error = _error.appendNullableError("outboundLegs")
    }
    if (_returnLegs == null) {
      _error = _error.appendNullableError("returnLegs")
    }
    if (_error != null) {
      throw JsonDataException("${_error.append(" (at path ${reader.path})")}")
    }
    return BookingResponse.Provider(name = _name!!, outboundLegs = _outboundLegs!!, returnLegs = _returnLegs!!)
  }

  override fun toJson(writer: JsonWriter, value_: BookingResponse.Provider?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("name")
    writer.value(value_.name)
    writer.name("outboundLegs")
    intListAdapter.toJson(writer, value_.outboundLegs)
    writer.name("returnLegs")
    intListAdapter.toJson(writer, value_.returnLegs)
    writer.endObject()
  }
}
