/*
 * Reads and writes Place objects for Moshi. fromJson consumes one JSON object and stores each
 * recognised key in a local plus a has-flag. It rejects the object if kind, lat, lng or shortName
 * never arrived with a non-null value. It then constructs Place from those four with nulls for
 * everything else, and a copy step applies the optional values whose keys appeared. toJson writes
 * all twelve keys in the same order as the options table.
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
 * Generated JsonAdapter for com.zenmero.api.search.Place
 */
internal class KotshiPlaceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Place>("KotshiJsonAdapter(Place)") {
  /**
   * This adapter is used only for transitImages, which is read and written as a list of Int.
   */
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

  /**
   * selectName returns a name's index in this list, and the numbered branches in fromJson depend
   * on it; the required keys occupy indexes 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "kind",
      "lat",
      "lng",
      "shortName",
      "code",
      "countryCode",
      "canonicalName",
      "longName",
      "radius",
      "regionCode",
      "timeZone",
      "transitImages")

  override fun fromJson(reader: JsonReader): Place? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Place>()
    }

    reader.beginObject()
    var kind: kotlin.String? = null
    // 0.0 never reaches Place: a missing lat or lng leaves its flag false, and fromJson throws
    // first.
    var lat: kotlin.Double = 0.0
    var lng: kotlin.Double = 0.0
    var shortName: kotlin.String? = null
    var code: kotlin.String? = null
    var countryCode: kotlin.String? = null
    var canonicalName: kotlin.String? = null
    var longName: kotlin.String? = null
    var radius: kotlin.Double? = null
    var regionCode: kotlin.String? = null
    var timeZone: kotlin.String? = null
    var transitImages: List<Int>? = null
    var hasKind = false
    var hasLat = false
    var hasLng = false
    var hasShortName = false
    var hasCode = false
    var hasCountryCode = false
    var hasCanonicalName = false
    var hasLongName = false
    var hasRadius = false
    var hasRegionCode = false
    var hasTimeZone = false
    var hasTransitImages = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For the four required keys, the has-flag is set only after a non-null value is read,
          // so "kind": null is treated exactly like a missing kind.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            kind = reader.nextString()
            hasKind = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lat = reader.nextDouble()
            hasLat = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lng = reader.nextDouble()
            hasLng = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            shortName = reader.nextString()
            hasShortName = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
          // Optional keys set their flag whether or not the value was null, so an explicit null is
          // recorded as present.
          hasCode = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            countryCode = reader.nextString()
          }
          hasCountryCode = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            canonicalName = reader.nextString()
          }
          hasCanonicalName = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            longName = reader.nextString()
          }
          hasLongName = true
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            radius = reader.nextDouble()
          }
          hasRadius = true
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            regionCode = reader.nextString()
          }
          hasRegionCode = true
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            timeZone = reader.nextString()
          }
          hasTimeZone = true
        }
        11 -> {
          // A JSON null list still marks transitImages as present.
          transitImages = intListAdapter.fromJson(reader)
          hasTransitImages = true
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
    // Each missing required key is added to one message. For
    // {"kind":"stop","lat":1.5,"shortName":"A"}, the exception names only lng, followed by the
    // reader's path.
    result = if (hasKind) result else result.appendNullableError("kind")
    result = if (hasLat) result else result.appendNullableError("lat")
    result = if (hasLng) result else result.appendNullableError("lng")
    result = if (hasShortName) result else result.appendNullableError("shortName")
    if (result != null) {
        result.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(result.toString())
    }
    // These !! operators cannot fail, because the flags for kind and shortName become true only
    // after non-null strings were read.
    var _result = Place(kind = kind!!, lat = lat, lng = lng, shortName = shortName!!, code = null, countryCode = null, canonicalName
        = null, longName = null, radius = null, regionCode = null, timeZone = null, transitImages = null)
    // The constructor call passed null for every optional property, so the fallback in each branch
    // is that null. An absent key and an explicit null both end up null; only a present non-null
    // value changes the result.
    _result = _result.copy(
        code = if (hasCode) code else _result.code,
        countryCode = if (hasCountryCode) countryCode else _result.countryCode,
        canonicalName = if (hasCanonicalName) canonicalName else _result.canonicalName,
        longName = if (hasLongName) longName else _result.longName,
        radius = if (hasRadius) radius else _result.radius,
        regionCode = if (hasRegionCode) regionCode else _result.regionCode,
        timeZone = if (hasTimeZone) timeZone else _result.timeZone,
        transitImages = if (hasTransitImages) transitImages else _result.transitImages
    )
    return _result
  }

  /**
   * Every key is written, optional ones included; null optional values go to the writer, whose
   * null settings decide whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: Place?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("kind")
    writer.value(value.kind)
    writer.name("lat")
    writer.value(value.lat)
    writer.name("lng")
    writer.value(value.lng)
    writer.name("shortName")
    writer.value(value.shortName)
    writer.name("code")
    writer.value(value.code)
    writer.name("countryCode")
    writer.value(value.countryCode)
    writer.name("canonicalName")
    writer.value(value.canonicalName)
    writer.name("longName")
    writer.value(value.longName)
    writer.name("radius")
    writer.value(value.radius)
    writer.name("regionCode")
    writer.value(value.regionCode)
    writer.name("timeZone")
    writer.value(value.timeZone)
    writer.name("transitImages")
    intListAdapter.toJson(writer, value.transitImages)
    writer.endObject()
  }
}
