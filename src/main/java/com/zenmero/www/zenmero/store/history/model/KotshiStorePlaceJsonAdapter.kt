/*
 * Reads and writes a StorePlace as a flat JSON object with four required strings (kind, shortName,
 * longName, canonicalName) and three optional values (googlePlaceId, lat, lng). fromJson accepts
 * the keys in any order, skips unknown ones and treats a JSON null like a missing key. It throws
 * one JsonDataException listing every required string that ended up null. The optional fields are
 * applied through a copy guarded by per-key set flags, and toJson writes all seven keys in a fixed
 * order.
 */
package com.zenmero.www.zenmero.store.history.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("unused", "ReplaceSingleLineLet", "LocalVariableName", "PrivatePropertyName", "LocalVariableName", "PropertyName", "ClassName", "RemoveExplicitSuperQualifier", "UnusedImport", "DEPRECATION", "RedundantVisibilityModifier", "RedundantSetter", "UnnecessaryVariable", "SimplifiableIfExpression")
public class KotshiStorePlaceJsonAdapter : NamedJsonAdapter<StorePlace>("KotshiJsonAdapter(StorePlace)") {

    /**
     * Indices 0 to 6 are the when branch numbers below, so adding or reordering a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind",
            "shortName",
            "longName",
            "canonicalName",
            "googlePlaceId",
            "lat",
            "lng")

    override fun fromJson(reader: JsonReader): StorePlace? {
      if(reader.peek() ==  JsonReader.Token.NULL){
        return reader.nextNull()
      }
      reader.beginObject()

      var kind_: kotlin.String? = null
      var shortName_: kotlin.String? = null
      var longName_: kotlin.String? = null
      var canonicalName_: kotlin.String? = null
      // A flag turns true as soon as its key is seen, even when the value is null. For example,
      // {"lat": null} sets isLatSet but leaves lat_ null.
      var isGoogleIdSet = false
      var googlePlaceId_: kotlin.String? = null
      var isLatSet = false
      var lat_: kotlin.Double? = null
      var isLngSet = false
      var lng_: kotlin.Double? = null

      while(reader.hasNext()) {
        when(reader.selectName(options)) {
            // Skipping the null keeps kind_ null, so the check below reports an explicit null
            // exactly like an absent key.
            0 -> if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                kind_ = reader.nextString()
            }
            1 -> if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                shortName_ = reader.nextString()
            }
            2 -> if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                longName_ = reader.nextString()
            }
            3 -> if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                canonicalName_ = reader.nextString()
            }
            4 -> {
              isGoogleIdSet = true
              if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
              } else {
                  googlePlaceId_ = reader.nextString()
              }
            }
            5 -> {
              isLatSet = true
              if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
              } else {
                  // nextDouble fails on a value it cannot read as a number, so lat must be numeric
                  // or null.
                  lat_ = reader.nextDouble()
              }
            }
            6 -> {
              isLngSet = true
              if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
              } else {
                  lng_ = reader.nextDouble()
              }
            }
            else -> {
                reader.skipName()
                reader.skipValue()
            }
        }
      }
      reader.endObject()

      // Every missing name is appended before the throw. For example, a missing kind and longName
      // give one message naming both, followed by the reader path.
      var stringBuilder: StringBuilder? = null
      if (kind_ == null) {
          stringBuilder = stringBuilder.appendNullableError("kind")
      }
      if (shortName_ == null) {
          stringBuilder = stringBuilder.appendNullableError("shortName")
      }
      if (longName_ == null) {
          stringBuilder = stringBuilder.appendNullableError("longName")
      }
      if (canonicalName_ == null) {
          stringBuilder = stringBuilder.appendNullableError("canonicalName")
      }
      if (stringBuilder != null) {
          stringBuilder.append(" (at path ").append(reader.path).append(')')
          throw JsonDataException(stringBuilder.toString())
      }

      // The !! calls cannot fail after the check above. The optional fields start as null here, so
      // an absent key and an explicit null both end as null after the copy.
      val _result = StorePlace(kind = kind_!!,
              shortName = shortName_!!,
              longName = longName_!!,
              canonicalName = canonicalName_!!,
              googlePlaceId = null,
              lat = null,
              lng = null)

      return _result.copy(
          googlePlaceId = if(isGoogleIdSet) googlePlaceId_ else _result.googlePlaceId,
          lat = if(isLatSet) lat_ else _result.lat,
          lng = if(isLngSet) lng_ else _result.lng)
    }

    override fun toJson(writer: JsonWriter, value: StorePlace?) {
      if(value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("kind")
      writer.value(value.kind)
      writer.name("shortName")
      writer.value(value.shortName)
      writer.name("longName")
      writer.value(value.longName)
      writer.name("canonicalName")
      writer.value(value.canonicalName)
      writer.name("googlePlaceId")
      writer.value(value.googlePlaceId)
      writer.name("lat")
      writer.value(value.lat)
      writer.name("lng")
      writer.value(value.lng)
      writer.endObject()
    }
}
