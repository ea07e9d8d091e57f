/*
 * Converts between JSON objects and three hotel models, Bounds, HotelCityResponse and HotelInfo,
 * using one adapter class in which classId picks the model at construction. The constructor sets
 * the adapter label and the JsonReader.Options key list for that model, and fromJson and toJson
 * branch on the same classId, so the options list and the decoding branch must describe the same
 * model. Decoding accepts keys in any order, skips unknown ones and records which required
 * properties arrived. It then throws one JsonDataException that names every absent property.
 * Encoding writes every property in a fixed order.
 */
package com.zenmero.api.hotel

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// classId selects the model: 0 = Bounds, 1 = HotelCityResponse, 2 = HotelInfo
internal class KotshiBoundsJsonAdapter(
  val classId: Int
) : NamedJsonAdapter<Any>(when (classId) {
  /**
   * The string is only a label passed to NamedJsonAdapter, and any classId other than 1 or 2 gets
   * the Bounds label.
   */
  1 -> "KotshiJsonAdapter(HotelCityResponse)"
  2 -> "KotshiJsonAdapter(HotelInfo)"
  else -> "KotshiJsonAdapter(Bounds)"
}) {
  // selectName returns the position of the matched key in this list, so the numbered cases in each
  // fromJson branch must follow this exact order. Swapping maxLat and minLat here would store each
  // value in the other's variable without any error.
  private val options: JsonReader.Options = when (classId) {
    1 -> JsonReader.Options.of("HotelCityId")
    2 -> JsonReader.Options.of("name", "address", "imageUrl", "tileImageUrl", "hotelUrl", "hotelUrlAlt", "starRating", "numReviews", "reviewScore", "lat", "lng")
    else -> JsonReader.Options.of("maxLat", "minLat", "maxLng", "minLng")
  }

  // Returns null for a JSON null and otherwise the decoded model typed as Any, so callers cast the
  // result to the model that matches classId.
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Any? {
    when (classId) {
      0 -> {
        // A top-level null is consumed and returned as null, so the object itself may be null and
        // only its properties are required.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.nextNull<Bounds>()
          return null
        }

        reader.beginObject()
        // Each primitive gets a placeholder of 0.0 plus a Set flag, because the placeholder alone
        // can't tell a missing key from a real 0.0.
        var maxLat: Double = 0.0;var maxLatSet = false
        var minLat: Double = 0.0;var minLatSet = false
        var maxLng: Double = 0.0;var maxLngSet = false
        var minLng: Double = 0.0;var minLngSet = false
        while (reader.hasNext()) {
          // A result of -1 means the key is not in options, so both its name and its value are
          // skipped and unknown keys never fail decoding. A repeated known key overwrites the
          // earlier value.
          when (reader.selectName(options)) {
            -1 -> reader.skipName().also {
              reader.skipValue()
            }
            // An explicit null is skipped without setting the flag, so {"maxLat": null} is
            // reported later in the same way as an absent maxLat.
            0 -> if (reader.peek() != JsonReader.Token.NULL) {
              maxLat = reader.nextDouble()!!
              maxLatSet = true
            } else reader.skipValue()
            1 -> if (reader.peek() != JsonReader.Token.NULL) {
              minLat = reader.nextDouble()!!
              minLatSet = true
            } else reader.skipValue()
            2 -> if (reader.peek() != JsonReader.Token.NULL) {
              maxLng = reader.nextDouble()!!
              maxLngSet = true
            } else reader.skipValue()
            3 -> if (reader.peek() != JsonReader.Token.NULL) {
              minLng = reader.nextDouble()!!
              minLngSet = true
            } else reader.skipValue()
          }
        }
        // endObject must follow the loop so that the object is fully consumed before the error
        // check or the return.
        reader.endObject()
        // The builder stays null while nothing is missing, and each missing name is appended to
        // it. If minLat and minLng are both absent, a single exception names both, followed by the
        // reader's path.
        var errorBuilder: StringBuilder? = null
        if (!maxLatSet) errorBuilder = errorBuilder.appendNullableError("maxLat")
        if (!minLatSet) errorBuilder = errorBuilder.appendNullableError("minLat")
        if (!maxLngSet) errorBuilder = errorBuilder.appendNullableError("maxLng")
        if (!minLngSet) errorBuilder = errorBuilder.appendNullableError("minLng")
        // A non-null builder throws instead of returning, and otherwise Bounds is built from the
        // four collected values.
        return errorBuilder?.let {
          throw JsonDataException("${it.append(" (at path ").append(reader.getPath()).append(")")}")
        } ?: Bounds(maxLat, minLat, maxLng, minLng)
      }
      1 -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.nextNull<HotelCityResponse>()
          return null
        }

        reader.beginObject()
        // The String is nullable only during parsing, because the Set flag guarantees it is
        // non-null by the time the !! below runs.
        var hotelCityId: String? = null;var hotelCityIdSet = false
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> reader.skipName().also {
              reader.skipValue()
            }
            0 -> if (reader.peek() != JsonReader.Token.NULL) {
              hotelCityId = reader.nextString()!!
              hotelCityIdSet = true
            } else reader.skipValue()
          }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (!hotelCityIdSet) errorBuilder = errorBuilder.appendNullableError("HotelCityId")
        return errorBuilder?.let {
          throw JsonDataException("${it.append(" (at path ").append(reader.getPath()).append(")")}")
        } ?: HotelCityResponse(
            hotelCityId = hotelCityId!!
        )
      }
      else -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.nextNull<HotelInfo>()
          return null
        }

        reader.beginObject()
        // Six strings and five numbers are tracked separately, and all eleven must be present and
        // non-null or decoding fails.
        var name: String? = null;var nameSet = false
        var address: String? = null;var addressSet = false
        var imageUrl: String? = null;var imageUrlSet = false
        var tileImageUrl: String? = null;var tileImageUrlSet = false
        var hotelUrl: String? = null;var hotelUrlSet = false
        var hotelUrlAlt: String? = null;var hotelUrlAltSet = false
        var starRating: Int = 0;var starRatingSet = false
        var numReviews: Int = 0;var numReviewsSet = false
        var reviewScore: Double = 0.0;var reviewScoreSet = false
        var lat: Double = 0.0;var latSet = false
        var lng: Double = 0.0;var lngSet = false
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> reader.skipName().also {
              reader.skipValue()
            }
            0 -> if (reader.peek() != JsonReader.Token.NULL) {
              name = reader.nextString()!!
              nameSet = true
            } else reader.skipValue()
            1 -> if (reader.peek() != JsonReader.Token.NULL) {
              address = reader.nextString()!!
              addressSet = true
            } else reader.skipValue()
            2 -> if (reader.peek() != JsonReader.Token.NULL) {
              imageUrl = reader.nextString()!!
              imageUrlSet = true
            } else reader.skipValue()
            3 -> if (reader.peek() != JsonReader.Token.NULL) {
              tileImageUrl = reader.nextString()!!
              tileImageUrlSet = true
            } else reader.skipValue()
            4 -> if (reader.peek() != JsonReader.Token.NULL) {
              hotelUrl = reader.nextString()!!
              hotelUrlSet = true
            } else reader.skipValue()
            5 -> if (reader.peek() != JsonReader.Token.NULL) {
              hotelUrlAlt = reader.nextString()!!
              hotelUrlAltSet = true
            } else reader.skipValue()
            6 -> if (reader.peek() != JsonReader.Token.NULL) {
              // nextInt accepts only numbers that fit an Int, so a fractional value such as 4.5
              // makes the reader throw instead of truncating.
              starRating = reader.nextInt()!!
              starRatingSet = true
            } else reader.skipValue()
            7 -> if (reader.peek() != JsonReader.Token.NULL) {
              numReviews = reader.nextInt()!!
              numReviewsSet = true
            } else reader.skipValue()
            8 -> if (reader.peek() != JsonReader.Token.NULL) {
              reviewScore = reader.nextDouble()!!
              reviewScoreSet = true
            } else reader.skipValue()
            9 -> if (reader.peek() != JsonReader.Token.NULL) {
              lat = reader.nextDouble()!!
              latSet = true
            } else reader.skipValue()
            10 -> if (reader.peek() != JsonReader.Token.NULL) {
              lng = reader.nextDouble()!!
              lngSet = true
            } else reader.skipValue()
          }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (!nameSet) errorBuilder = errorBuilder.appendNullableError("name")
        if (!addressSet) errorBuilder = errorBuilder.appendNullableError("address")
        if (!imageUrlSet) errorBuilder = errorBuilder.appendNullableError("imageUrl")
        if (!tileImageUrlSet) errorBuilder = errorBuilder.appendNullableError("tileImageUrl")
        if (!hotelUrlSet) errorBuilder = errorBuilder.appendNullableError("hotelUrl")
        if (!hotelUrlAltSet) errorBuilder = errorBuilder.appendNullableError("hotelUrlAlt")
        if (!starRatingSet) errorBuilder = errorBuilder.appendNullableError("starRating")
        if (!numReviewsSet) errorBuilder = errorBuilder.appendNullableError("numReviews")
        if (!reviewScoreSet) errorBuilder = errorBuilder.appendNullableError("reviewScore")
        if (!latSet) errorBuilder = errorBuilder.appendNullableError("lat")
        if (!lngSet) errorBuilder = errorBuilder.appendNullableError("lng")
        // As in the other branches, the !! on the strings can't fail here, because each string was
        // assigned whenever its flag is true.
        return errorBuilder?.let {
          throw JsonDataException("${it.append(" (at path ").append(reader.getPath()).append(")")}")
        } ?: HotelInfo(
            name = name!!,
            address = address!!,
            imageUrl = imageUrl!!,
            tileImageUrl = tileImageUrl!!,
            hotelUrl = hotelUrl!!,
            hotelUrlAlt = hotelUrlAlt!!,
            starRating = starRating,
            numReviews = numReviews,
            reviewScore = reviewScore,
            lat = lat,
            lng = lng
        )
      }
    }
  }

  // A null value writes a JSON null, and any other value is cast to the model for classId, so
  // passing a different model throws ClassCastException.
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Any?) {
    when (classId) {
      0 -> {
        if (value == null) {
          writer.nullValue()
          return
        }

        val modelTyped = value as Bounds
        // Every property is written in the same key order as options, giving an object that
        // fromJson with the same classId reads back.
        writer.beginObject()
        writer.name("maxLat")
        writer.value(modelTyped.maxLat)
        writer.name("minLat")
        writer.value(modelTyped.minLat)
        writer.name("maxLng")
        writer.value(modelTyped.maxLng)
        writer.name("minLng")
        writer.value(modelTyped.minLng)
        writer.endObject()
      }
      1 -> {
        if (value == null) {
          writer.nullValue()
          return
        }

        val modelTyped = value as HotelCityResponse
        writer.beginObject()
        // The key is written as HotelCityId, matching the options entry instead of the Kotlin
        // property name.
        writer.name("HotelCityId")
        writer.value(modelTyped.hotelCityId)
        writer.endObject()
      }
      else -> {
        if (value == null) {
          writer.nullValue()
          return
        }

        val modelTyped = value as HotelInfo
        writer.beginObject()
        writer.name("name")
        writer.value(modelTyped.name)
        writer.name("address")
        writer.value(modelTyped.address)
        writer.name("imageUrl")
        writer.value(modelTyped.imageUrl)
        writer.name("tileImageUrl")
        writer.value(modelTyped.tileImageUrl)
        writer.name("hotelUrl")
        writer.value(modelTyped.hotelUrl)
        writer.name("hotelUrlAlt")
        writer.value(modelTyped.hotelUrlAlt)
        writer.name("starRating")
        // starRating and numReviews are written as integers and the other numbers as doubles,
        // mirroring the nextInt and nextDouble calls in fromJson.
        writer.value(modelTyped.starRating)
        writer.name("numReviews")
        writer.value(modelTyped.numReviews)
        writer.name("reviewScore")
        writer.value(modelTyped.reviewScore)
        writer.name("lat")
        writer.value(modelTyped.lat)
        writer.name("lng")
        writer.value(modelTyped.lng)
        writer.endObject()
      }
    }
  }
}
