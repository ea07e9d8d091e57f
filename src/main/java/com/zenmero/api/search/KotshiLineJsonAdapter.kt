/*
 * Serializes two different models with one adapter class, chosen by classId: 1 means Option, and
 * any other value means Line. The constructor uses classId to pick the adapter name, the two list
 * adapters and the key table, and fromJson and toJson branch on the same value, so an instance
 * handles only one model for its whole life. For Option, stringListAdapter handles lists of Int
 * and intListAdapter lists of IndicativePrice. For Line, they handle lists of String and lists of
 * Int.
 */
package com.zenmero.api.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Generated JsonAdapter for com.zenmero.api.search.Option
 * Generated JsonAdapter for com.zenmero.api.search.Line
 */
internal class KotshiLineJsonAdapter(moshi: Moshi, private val classId: Int) : NamedJsonAdapter<Any>(
    when (classId) {
        1 -> "KotshiJsonAdapter(Option)"
        else -> "KotshiJsonAdapter(Line)"
    }) {
  // The field is typed JsonAdapter<Any?> so it can hold either list adapter; fromJson casts its
  // results back to the concrete list type without a runtime check.
  private val stringListAdapter: JsonAdapter<Any?> = when (classId) {
      1 -> moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
      else -> moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    }
  private val intListAdapter: JsonAdapter<Any?> = when (classId) {
      1 -> moshi.adapter(Types.newParameterizedType(List::class.java, IndicativePrice::class.java))
      else -> moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
    }

  // selectName returns a name's position in the chosen list, so each model's branch numbers in
  // fromJson must match its own list here. For Line, 1 is names and 3 is places.
  private val options: JsonReader.Options = when (classId) {
      1 -> JsonReader.Options.of(
          "hops",
          "indicativePrices",
          "transfers")
      else -> JsonReader.Options.of(
          "distance",
          "names",
          "path",
          "places")
    }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Any? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Any>()
    }
    reader.beginObject()
    when (classId) {
      1 -> {
        // Option
        var hops: List<Int>? = null
        var indicativePrices: List<IndicativePrice>? = null
        var transfers: List<Int>? = null
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              // The cast is unchecked: with classId 1 this adapter yields List<Int>, and nothing
              // here verifies the element types.
              hops = stringListAdapter.fromJson(reader) as List<Int>?
            }
            1 -> {
              indicativePrices = intListAdapter.fromJson(reader) as List<IndicativePrice>?
            }
            2 -> {
              transfers = stringListAdapter.fromJson(reader) as List<Int>?
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        var result: kotlin.text.StringBuilder? = null
        // hops and indicativePrices must be present and non-null, so a JSON null for either fails
        // the same way as a missing key. transfers may be absent or null.
        result = if (hops != null) result else result.appendNullableError("hops")
        result = if (indicativePrices != null) result else result.appendNullableError("indicativePrices")
        if (result != null) {
            result.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(result.toString())
        }
        val result_ = Option(hops = hops!!, indicativePrices = indicativePrices!!, transfers = transfers)
        return result_
      }
      else -> {
        // Line
        var distance: kotlin.Int? = null
        var path: kotlin.Int? = null
        var names: List<String>? = null
        var places: List<Int>? = null
        var hasDistance = false
        var hasPath = false
        var hasNames = false
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              // hasDistance is set even when the value is a JSON null. An explicit null therefore
              // overrides Line's declared default, while an absent key keeps that default.
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                distance = reader.nextInt()
              }
              hasDistance = true
            }
            1 -> {
              // Any value for names, null included, marks it as present.
              names = stringListAdapter.fromJson(reader) as List<String>?
              hasNames = true
            }
            2 -> {
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                path = reader.nextInt()
              }
              hasPath = true
            }
            3 -> {
              places = intListAdapter.fromJson(reader) as List<Int>?
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        var result: kotlin.text.StringBuilder? = null
        // places is the only required key; an absent key and a JSON null fail alike.
        result = if (places != null) result else result.appendNullableError("places")
        if (result != null) {
            result.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(result.toString())
        }
        // Absent properties keep the defaults declared by Line.
        var _result = Line(places = places!!)
        // Worked example: {"places":[4],"path":null} builds Line(places=[4]), then copy sets path
        // to null and keeps distance and names at Line's defaults.
        _result = _result.copy(distance = if (hasDistance) distance else _result.distance, names = if (hasNames) names else _result.names, path = if (hasPath) path else _result.path)
        return _result
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    when (classId) {
      // The cast below throws ClassCastException if an adapter built with classId 1 is given
      // anything other than an Option.
      1 -> {
        // Option
        val option = value as Option
        writer.beginObject()
        writer.name("hops")
        stringListAdapter.toJson(writer, option.hops)
        writer.name("indicativePrices")
        intListAdapter.toJson(writer, option.indicativePrices)
        writer.name("transfers")
        stringListAdapter.toJson(writer, option.transfers)
        writer.endObject()
      }
      else -> {
        // Line
        val line = value as Line
        writer.beginObject()
        writer.name("distance")
        writer.value(line.distance)
        writer.name("names")
        stringListAdapter.toJson(writer, line.names)
        writer.name("path")
        writer.value(line.path)
        writer.name("places")
        intListAdapter.toJson(writer, line.places)
        writer.endObject()
      }
    }
  }
}
