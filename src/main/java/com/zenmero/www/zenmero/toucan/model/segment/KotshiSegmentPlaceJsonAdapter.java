/*
 * Converts places to and from JSON objects with three name variants, a code, a kind and lat/lng
 * coordinates. Every value is a string or number read straight from the reader, so no other
 * adapters are needed and the constructor takes no Moshi. fromJson accepts keys in any order,
 * ignores unknown keys, and requires only shortName and kind. longName, canonicalName, code, lat
 * and lng may be missing or null and reach the SegmentPlace constructor as null.
 */
package com.zenmero.www.zenmero.toucan.model.segment;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link SegmentPlace}.
 */
public final class KotshiSegmentPlaceJsonAdapter extends NamedJsonAdapter<SegmentPlace> {
  /**
   * Indexes 0 to 6 follow this order, from shortName to lng, and must stay aligned with the switch
   * in fromJson and with the keys written by toJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
          "shortName", "longName", "canonicalName", "code", "kind", "lat", "lng");

  public KotshiSegmentPlaceJsonAdapter() {
    super("KotshiJsonAdapter(SegmentPlace)");
  }

  @Override
  public void toJson(JsonWriter writer,
                     SegmentPlace value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("shortName");
    writer.value(value.getShortName());
    writer.name("longName");
    writer.value(value.getLongName());
    writer.name("canonicalName");
    writer.value(value.getCanonicalName());
    writer.name("code");
    writer.value(value.getCode());
    writer.name("kind");
    writer.value(value.getKind());
    writer.name("lat");
    writer.value(value.getLat());
    writer.name("lng");
    writer.value(value.getLng());
    writer.endObject();
  }

  @Override
  public SegmentPlace fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    String shortName = null;
    String longName = null;
    String canonicalName = null;
    String code = null;
    String kind = null;
    // Boxed Double lets a place without coordinates keep lat and lng as null instead of 0.0.
    Double lat = null;
    Double lng = null;
    StringBuilder error = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            shortName = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            longName = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            canonicalName = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 3:
          if (reader.peek() != JsonReader.Token.NULL) {
            code = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 4:
          if (reader.peek() != JsonReader.Token.NULL) {
            kind = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 5:
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextDouble also accepts integer literals, so "lat": 52 gives 52.0.
            lat = reader.nextDouble();
          } else {
            reader.nextNull();
          }
          break;

        case 6:
          if (reader.peek() != JsonReader.Token.NULL) {
            lng = reader.nextDouble();
          } else {
            reader.nextNull();
          }
          break;

        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    // Only these two fields are required, so {"shortName":"X","kind":"city"} with every other key
    // absent still builds a place.
    if (shortName == null) {
      error = KotshiUtils.appendNullableError(error, "shortName");
    }
    if (kind == null) {
      error = KotshiUtils.appendNullableError(error, "kind");
    }

    // Both missing names are gathered before this point, so an empty object reports shortName and
    // kind together.
    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new SegmentPlace(
            shortName,
            longName,
            canonicalName,
            code,
            kind,
            lat,
            lng
    );
  }
}
