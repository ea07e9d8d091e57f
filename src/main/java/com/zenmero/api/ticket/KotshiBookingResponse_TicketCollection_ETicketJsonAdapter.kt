/*
 * Reads and writes the ticket-collection variant holding a type string and an integer list named
 * documents. Reading skips unknown keys, requires documents, and keeps the model's own type unless
 * the JSON gives a non-null one. Writing emits type and then the list via the shared List<Int>
 * adapter.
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

internal class KotshiBookingResponse_TicketCollection_ETicketJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<BookingResponse.TicketCollection.ETicket>("KotshiJsonAdapter(BookingResponse.TicketCollection.ETicket)") {
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

  private val options: JsonReader.Options = JsonReader.Options.of("type", "documents")

  override fun fromJson(reader: JsonReader): BookingResponse.TicketCollection.ETicket? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BookingResponse.TicketCollection.ETicket>()
    }

    reader.beginObject()
    var _type: String? = null
    var _documents: List<Int>? = null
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
          // An empty documents array is accepted; only a null result is reported as missing below.
          _documents = intListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var _error: StringBuilder? = null
    if (_documents == null) {
      _error = _error.appendNullableError("documents")
    }
    if (_error != null) {
      throw JsonDataException("${_error.append(" (at path ${reader.path})")}")
    }
    val ticket = BookingResponse.TicketCollection.ETicket(documents = _documents!!)
    // A missing or null type keeps the default from construction; a supplied string, e.g.
    // "ETicket", replaces it.
    return ticket.copy(type = _type ?: ticket.type)
  }

  override fun toJson(writer: JsonWriter, value_: BookingResponse.TicketCollection.ETicket?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("type")
    writer.value(value_.type)
    writer.name("documents")
    intListAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }
}
