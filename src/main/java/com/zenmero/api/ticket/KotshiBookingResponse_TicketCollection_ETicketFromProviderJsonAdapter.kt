/*
 * Reads and writes the ticket-collection variant holding a type string and an integer list named
 * providers. Only providers is required; type falls back to the model's own value when it is
 * absent or null, and unknown keys are skipped. toJson writes type and then the list through the
 * shared List<Int> adapter.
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

internal class KotshiBookingResponse_TicketCollection_ETicketFromProviderJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<BookingResponse.TicketCollection.ETicketFromProvider>("KotshiJsonAdapter(BookingResponse.TicketCollection.ETicketFromProvider)") {
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

  private val options: JsonReader.Options = JsonReader.Options.of("type", "providers")

  override fun fromJson(reader: JsonReader): BookingResponse.TicketCollection.ETicketFromProvider? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BookingResponse.TicketCollection.ETicketFromProvider>()
    }

    reader.beginObject()
    var _type: String? = null
    var _providers: List<Int>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _type = reader.nextString()
          }
        }
        1 -> {
          // An empty array passes; only a null result from the list adapter fails the check below.
          _providers = intListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var _error: StringBuilder? = null
    if (_providers == null) {
      _error = _error.appendNullableError("providers")
    }
    if (_error != null) {
      throw JsonDataException("${_error.append(" (at path ${reader.path})")}")
    }
    // The model is built with its default type first. The copy replaces that type only when the
    // JSON supplied a non-null one, so "type": null keeps the default.
    val provider = BookingResponse.TicketCollection.ETicketFromProvider(providers = _providers!!)
    return provider.copy(type = _type ?: provider.type)
  }

  override fun toJson(writer: JsonWriter, value_: BookingResponse.TicketCollection.ETicketFromProvider?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("type")
    writer.value(value_.type)
    writer.name("providers")
    intListAdapter.toJson(writer, value_.providers)
    writer.endObject()
  }
}
