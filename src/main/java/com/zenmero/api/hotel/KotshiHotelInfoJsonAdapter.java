/*
 * Converts HotelInfo to and from a JSON object of eleven required fields: six strings and five
 * numbers, with starRating and numReviews as ints and reviewScore, lat and lng as doubles.
 * fromJson reads keys in any order and skips unknown ones, recording each value it finds. It then
 * checks every field and throws one NullPointerException naming all that are missing. toJson
 * writes all eleven back under the same names.
 */
package com.zenmero.api.hotel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiHotelInfoJsonAdapter extends NamedJsonAdapter {
  /**
   * Indexes 0 to 10 here match the cases in fromJson, so reordering or inserting a name shifts
   * every later case.
   */
  private static final Options OPTIONS = Options.of("name","address","imageUrl","tileImageUrl",
      "hotelUrl","hotelUrlAlt","starRating","numReviews","reviewScore","lat","lng");

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      reader.nextNull();
      return null;
    }
    reader.beginObject();
    String name = null;
    String address = null;
    String imageUrl = null;
    String tileImageUrl = null;
    String hotelUrl = null;
    String hotelUrlAlt = null;
    // Primitives cannot be null, so each one gets an isSet flag; without it, a missing starRating
    // could not be told apart from an explicit 0.
    int starRating = 0;
    boolean isSetstarRating = false;
    int numReviews = 0;
    boolean isSetnumReviews = false;
    double reviewScore = 0.0;
    boolean isSetreviewScore = false;
    double lat = 0.0;
    boolean isSetlat = false;
    double lng = 0.0;
    boolean isSetlng = false;
    while(reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            name = reader.nextString();
          }
          break;
        }
        case 1: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            address = reader.nextString();
          }
          break;
        }
        case 2: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            imageUrl = reader.nextString();
          }
          break;
        }
        case 3: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            tileImageUrl = reader.nextString();
          }
          break;
        }
        case 4: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            hotelUrl = reader.nextString();
          }
          break;
        }
        case 5: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            hotelUrlAlt = reader.nextString();
          }
          break;
        }
        case 6: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            // nextInt needs a whole number that fits in an int, so a value such as 4.5 makes
            // reading fail with an exception instead of being rounded.
            starRating = reader.nextInt();
            isSetstarRating = true;
          }
          break;
        }
        case 7: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            numReviews = reader.nextInt();
            isSetnumReviews = true;
          }
          break;
        }
        case 8: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            reviewScore = reader.nextDouble();
            isSetreviewScore = true;
          }
          break;
        }
        case 9: {
          // A JSON null for a number is consumed without setting isSetlat, so it is reported as
          // missing below, while an explicit 0.0 is accepted.
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            lat = reader.nextDouble();
            isSetlat = true;
          }
          break;
        }
        case 10: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            lng = reader.nextDouble();
            isSetlng = true;
          }
          break;
        }
        // selectName leaves an unmatched name unread, so nextName consumes it before skipValue
        // drops its value, including any nested object or array.
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Every check runs before anything is thrown, so one message lists all missing fields; for
    // example, an object with only name and address reports the other nine.
    StringBuilder error_ = null;
    if (name == null) {
      error_ = KotshiUtils.appendNullableError(error_, "name");
    }
    if (address == null) {
      error_ = KotshiUtils.appendNullableError(error_, "address");
    }
    if (imageUrl == null) {
      error_ = KotshiUtils.appendNullableError(error_, "imageUrl");
    }
    if (tileImageUrl == null) {
      error_ = KotshiUtils.appendNullableError(error_, "tileImageUrl");
    }
    if (hotelUrl == null) {
      error_ = KotshiUtils.appendNullableError(error_, "hotelUrl");
    }
    if (hotelUrlAlt == null) {
      error_ = KotshiUtils.appendNullableError(error_, "hotelUrlAlt");
    }
    if (!isSetstarRating) {
      error_ = KotshiUtils.appendNullableError(error_, "starRating");
    }
    if (!isSetnumReviews) {
      error_ = KotshiUtils.appendNullableError(error_, "numReviews");
    }
    if (!isSetreviewScore) {
      error_ = KotshiUtils.appendNullableError(error_, "reviewScore");
    }
    if (!isSetlat) {
      error_ = KotshiUtils.appendNullableError(error_, "lat");
    }
    if (!isSetlng) {
      error_ = KotshiUtils.appendNullableError(error_, "lng");
    }
    if (error_ != null) {
      throw new NullPointerException(error_.toString());
    }
    return new HotelInfo(
        name,
        address,
        imageUrl,
        tileImageUrl,
        hotelUrl,
        hotelUrlAlt,
        starRating,
        numReviews,
        reviewScore,
        lat,
        lng);
  }

  @Override
  public void toJson(JsonWriter writer, Object v) throws IOException {
    // A null HotelInfo becomes a JSON null, which mirrors fromJson returning null for a null
    // token.
    HotelInfo o = (HotelInfo) v;
    if (o == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("name");
    writer.value(o.getName());
    writer.name("address");
    writer.value(o.getAddress());
    writer.name("imageUrl");
    writer.value(o.getImageUrl());
    writer.name("tileImageUrl");
    writer.value(o.getTileImageUrl());
    writer.name("hotelUrl");
    writer.value(o.getHotelUrl());
    writer.name("hotelUrlAlt");
    writer.value(o.getHotelUrlAlt());
    writer.name("starRating");
    writer.value(o.getStarRating());
    writer.name("numReviews");
    writer.value(o.getNumReviews());
    writer.name("reviewScore");
    // Doubles go through writer.value(double), which in Moshi throws for NaN or infinite values
    // unless the writer is lenient, so such a reviewScore, lat or lng cannot be written strictly.
    writer.value(o.getReviewScore());
    writer.name("lat");
    writer.value(o.getLat());
    writer.name("lng");
    writer.value(o.getLng());
    writer.endObject();
  }

  public KotshiHotelInfoJsonAdapter() {
    super("KotshiJsonAdapter(HotelInfo)");
  }
}
