/*
 * Converts LogRequest objects to and from JSON objects with the keys destinationUrl and timestamp,
 * using Moshi's streaming reader and writer. Reading stores each known key in a local and skips
 * unknown keys and JSON nulls. Once the object is closed, it checks that both values were seen
 * before building the object, and any missing value raises one JsonDataException naming every
 * absent key and the reader path.
 */
package com.zenmero.api.log

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiLogRequestJsonAdapter : NamedJsonAdapter<LogRequest>("KotshiJsonAdapter(LogRequest)") {
    /**
     * Key order sets the indexes that selectName returns: 0 for destinationUrl, 1 for timestamp,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("destinationUrl", "timestamp")

    override fun fromJson(reader: JsonReader): LogRequest? {
        var _token: JsonReader.Token
        _token = reader.peek()
        if (_token == JsonReader.Token.NULL) return reader.nextNull()
        var _result: LogRequest? = null
        var _mask0 = 0
        var destinationUrl: String? = null
        // A separate flag is needed because a primitive Long cannot be null to mark absence, and 0
        // is still a valid timestamp.
        var timestampSet = false
        var timestamp: Long = 0
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() != JsonReader.Token.NULL)
                destinationUrl = reader.nextString()
              else
                reader.skipValue()
            }
            1 -> {
              // A JSON null leaves the flag false, so it is reported the same way as an absent
              // key.
              if (reader.peek() != JsonReader.Token.NULL) {
                  timestampSet = true
                  timestamp = reader.nextLong()
              }
              else
                reader.skipValue()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        if (destinationUrl == null) {
          _mask0 = _mask0 or 0x1
        }
        if (!timestampSet) {
            _mask0 = _mask0 or 0x2
        }
        // Bit 0x1 marks a missing destinationUrl and bit 0x2 a missing timestamp; for
        // {"timestamp": 5} the mask is 0x1 and the message names only destinationUrl.
        if (_mask0 != 0) {
          var _errorMessage: java.lang.StringBuilder? = null
          if ((_mask0 and 0x1) != 0) {
            _errorMessage = _errorMessage.appendNullableError("destinationUrl")
          }
          if ((_mask0 and 0x2) != 0) {
            _errorMessage = _errorMessage.appendNullableError("timestamp")
          }
          _errorMessage!!.append(" (at path ").append(reader.path).append(')')
          throw JsonDataException(_errorMessage.toString())
        }
        _result = LogRequest(destinationUrl!!, timestamp)
        return _result
    }

  override fun toJson(writer: JsonWriter, value: LogRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("destinationUrl")
    writer.value(value.destinationUrl)
    writer.name("timestamp")
    writer.value(value.timestamp)
    writer.endObject()
  }
}
