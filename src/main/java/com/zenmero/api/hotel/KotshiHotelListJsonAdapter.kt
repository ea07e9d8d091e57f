/*
 * Converts between JSON objects and HotelList, handing the cityIds string list to a Moshi list
 * adapter and reading every other property directly. fromJson accepts keys in any order, ignores
 * unknown ones and throws one JsonDataException naming every required property that is absent or
 * null. toJson writes all ten properties in the options order.
 */
package com.zenmero.api.hotel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiHotelListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(HotelList)") {
  /**
   * The adapter is obtained once from the Moshi instance at construction, so both directions reuse
   * the same List<String> adapter for cityIds.
   */
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
  /**
   * The indices returned by selectName follow this order, so the numbered cases in fromJson must
   * stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "hotelId", "hotelName", "rating", "reviewScore", "hotelType", "minRate", "cityIds", "ranking")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Any? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<HotelList>()
      return null
    }

    reader.beginObject()
    // Numeric placeholders start at 0, and the Set flags, not the placeholders, decide whether a
    // property counts as present.
    var lat: Double = 0.0;var latSet = false
    var lng: Double = 0.0;var lngSet = false
    var hotelId: String? = null;var hotelIdSet = false
    var hotelName: String? = null;var hotelNameSet = false
    var rating: Int = 0;var ratingSet = false
    var reviewScore: Double = 0.0;var reviewScoreSet = false
    var hotelType: Int = 0;var hotelTypeSet = false
    var minRate: Double = 0.0;var minRateSet = false
    // cityIds has no Set flag, so the list adapter's result is checked directly and a null result
    // counts as missing.
    var cityIds: List<String>? = null
    var ranking: Int = 0;var rankingSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also {
          reader.skipValue()
        }
        // An explicit null is skipped and leaves the flag false, so it fails validation just like
        // an absent key.
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
          lat = reader.nextDouble()!!
          latSet = true
        } else reader.skipValue()
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
          lng = reader.nextDouble()!!
          lngSet = true
        } else reader.skipValue()
        2 -> if (reader.peek() != JsonReader.Token.NULL) {
          hotelId = reader.nextString()!!
          hotelIdSet = true
        } else reader.skipValue()
        3 -> if (reader.peek() != JsonReader.Token.NULL) {
          hotelName = reader.nextString()!!
          hotelNameSet = true
        } else reader.skipValue()
        4 -> if (reader.peek() != JsonReader.Token.NULL) {
          rating = reader.nextInt()!!
          ratingSet = true
        } else reader.skipValue()
        5 -> if (reader.peek() != JsonReader.Token.NULL) {
          reviewScore = reader.nextDouble()!!
          reviewScoreSet = true
        } else reader.skipValue()
        6 -> if (reader.peek() != JsonReader.Token.NULL) {
          hotelType = reader.nextInt()!!
          hotelTypeSet = true
        } else reader.skipValue()
        7 -> if (reader.peek() != JsonReader.Token.NULL) {
          minRate = reader.nextDouble()!!
          minRateSet = true
        } else reader.skipValue()
        // The list adapter consumes the whole value, and unlike the scalar cases this one has no
        // peek for null before handing over.
        8 -> {
          cityIds = stringListAdapter.fromJson(reader)
        }
        9 -> if (reader.peek() != JsonReader.Token.NULL) {
          ranking = reader.nextInt()!!
          rankingSet = true
        } else reader.skipValue()
      }
    }
    reader.endObject()
    // Missing names accumulate before a single throw. An object lacking hotelId and cityIds fails
    // once with both names, followed by the reader's path.
    var errorBuilder: StringBuilder? = null
    if (!latSet) errorBuilder = errorBuilder.appendNullableError("lat")
    if (!lngSet) errorBuilder = errorBuilder.appendNullableError("lng")
    if (!hotelIdSet) errorBuilder = errorBuilder.appendNullableError("hotelId")
    if (!hotelNameSet) errorBuilder = errorBuilder.appendNullableError("hotelName")
    if (!ratingSet) errorBuilder = errorBuilder.appendNullableError("rating")
    if (!reviewScoreSet) errorBuilder = errorBuilder.appendNullableError("reviewScore")
    if (!hotelTypeSet) errorBuilder = errorBuilder.appendNullableError("hotelType")
    if (!minRateSet) errorBuilder = errorBuilder.appendNullableError("minRate")
    if (cityIds == null) errorBuilder = errorBuilder.appendNullableError("cityIds")
    if (!rankingSet) errorBuilder = errorBuilder.appendNullableError("ranking")
    // Reaching the constructor means every flag is set and cityIds is non-null, so the !!
    // assertions below hold.
    return errorBuilder?.let {
      throw JsonDataException("${it.append(" (at path ").append(reader.getPath()).append(")")}")
    } ?: HotelList(
        lat = lat,
        lng = lng,
        hotelId = hotelId!!,
        hotelName = hotelName!!,
        rating = rating,
        reviewScore = reviewScore,
        hotelType = hotelType,
        minRate = minRate,
        cityIds = cityIds!!,
        ranking = ranking
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Any?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    // The cast throws ClassCastException for anything other than a HotelList.
    val modelTyped = value as HotelList
    writer.beginObject()
    writer.name("lat")
    writer.value(modelTyped.lat)
    writer.name("lng")
    writer.value(modelTyped.lng)
    writer.name("hotelId")
    writer.value(modelTyped.hotelId)
    writer.name("hotelName")
    writer.value(modelTyped.hotelName)
    writer.name("rating")
    writer.value(modelTyped.rating)
    writer.name("reviewScore")
    writer.value(modelTyped.reviewScore)
    writer.name("hotelType")
    writer.value(modelTyped.hotelType)
    writer.name("minRate")
    writer.value(modelTyped.minRate)
    // cityIds is written through the list adapter, so it comes out as a JSON array of strings.
    writer.name("cityIds")
    stringListAdapter.toJson(writer, modelTyped.cityIds)
    writer.name("ranking")
    writer.value(modelTyped.ranking)
    writer.endObject()
  }
}
