/*
 * Converts HotelCityResponse to and from a JSON object whose single required field, HotelCityId,
 * is a string. fromJson skips unknown keys and rejects input where that field is missing or null,
 * and toJson writes it back under the same key.
 */
package com.zenmero.api.hotel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiHotelCityResponseJsonAdapter extends NamedJsonAdapter {
  private static final Options OPTIONS = Options.of("HotelCityId");

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      reader.nextNull();
      return null;
    }
    reader.beginObject();
    String hotelCityId = null;
    while(reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A JSON null is consumed but leaves hotelCityId null, so it fails the required-field
          // check below just as an absent key does.
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            hotelCityId = reader.nextString();
          }
          break;
        }
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // The builder stays null unless a required value is missing. When one is missing, the
    // collected message is thrown as a NullPointerException instead of passing null to the
    // constructor.
    StringBuilder error_ = null;
    if (hotelCityId == null) {
      error_ = KotshiUtils.appendNullableError(error_, "HotelCityId");
    }
    if (error_ != null) {
      throw new NullPointerException(error_.toString());
    }
    return new HotelCityResponse(
        hotelCityId);
  }

  @Override
  public void toJson(JsonWriter writer, Object v) throws IOException {
    HotelCityResponse o = (HotelCityResponse) v;
    if (o == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("HotelCityId");
    writer.value(o.getHotelCityId());
    writer.endObject();
  }

  public KotshiHotelCityResponseJsonAdapter() {
    super("KotshiJsonAdapter(HotelCityResponse)");
  }
}
