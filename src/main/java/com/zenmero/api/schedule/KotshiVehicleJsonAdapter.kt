/*
 * Converts a Vehicle to and from a JSON object with the keys facilities, kind and name. Only kind
 * is required: if it is absent or null, a JsonDataException is thrown that includes the reader
 * path. Facilities goes through a List<Int> adapter from Moshi; the two strings are read and
 * written directly.
 */
package com.zenmero.api.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiVehicleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<com.zenmero.api.schedule.Vehicle>("KotshiJsonAdapter(Vehicle)") {
  private val intListAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
  /**
   * The indexes 0, 1 and 2 here must match the cases in readVehicle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facilities", "kind", "name")


  override fun fromJson(reader: JsonReader): com.zenmero.api.schedule.Vehicle? {
    return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<com.zenmero.api.schedule.Vehicle>() else readVehicle(reader)
  }

  private fun readVehicle(reader: JsonReader): com.zenmero.api.schedule.Vehicle {
    var facilities: List<Int>? = null
    var kind: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> facilities = intListAdapter.fromJson(reader)
        // A JSON null for kind is skipped, which leaves kind null so the check below rejects it.
        1 ->
          if (reader.peek() != JsonReader.Token.NULL) {
            kind = reader.nextString()
          } else {
            reader.skipValue()
          }
        // A null name is skipped and stays null, which Vehicle accepts.
        2 ->
          if (reader.peek() != JsonReader.Token.NULL) {
            name = reader.nextString()
          } else {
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

    var errorBuilder: StringBuilder? = null
    // Kind is the only field checked: a missing facilities or name passes through to Vehicle as
    // null.
    if (kind == null) {
      errorBuilder = errorBuilder.appendNullableError("kind")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    return com.zenmero.api.schedule.Vehicle(
        facilities = facilities,
        kind = kind!!,
        name = name
    )
  }

  /**
   * Facilities and name are passed to the writer even when they are null.
   */
  override fun toJson(writer: JsonWriter, value: com.zenmero.api.schedule.Vehicle?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("facilities")
      intListAdapter.toJson(writer, value.facilities)
      writer.name("kind")
      writer.value(value.kind)
      writer.name("name")
      writer.value(value.name)
      writer.endObject()
    }
  }
}
