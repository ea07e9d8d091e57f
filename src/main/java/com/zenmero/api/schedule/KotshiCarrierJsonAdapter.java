/*
 * Converts a Carrier to and from a JSON object with the string keys code, homeUrl, iconUrl and
 * name, using Moshi's streaming reader and writer. Reading collects each known key into a local
 * and skips any other key. Only after the object closes does it check that name was set and build
 * the Carrier, while writing emits the four keys in a fixed order.
 */
package com.zenmero.api.schedule;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCarrierJsonAdapter extends NamedJsonAdapter<Carrier> {
  /**
   * Positions in this list are the case numbers in fromJson's switch, so reordering or inserting a
   * key here means moving the cases to match.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("code", "homeUrl", "iconUrl", "name");

  public KotshiCarrierJsonAdapter() {
    super("KotshiJsonAdapter(Carrier)");
  }

  @Override public Carrier fromJson(JsonReader reader) throws IOException {
    // A JSON null in place of the whole object yields a null Carrier instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String code = null;
    String homeUrl = null;
    String iconUrl = null;
    String name = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            code = reader.nextString();
          }
          else {
            // An explicit null is consumed so the reader advances, leaving the local at whatever
            // it held, null unless the key appeared earlier.
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            homeUrl = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            iconUrl = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            name = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        default: {
          // selectName returns -1 without consuming an unmatched key, so the name is read here and
          // its value, of any shape, is skipped.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    // Only name is required: a missing or null name throws NullPointerException naming it, while
    // the other three may stay null.
    if (name == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "name");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new Carrier(
        code,
        homeUrl,
        iconUrl,
        name
        );
  }

  @Override public void toJson(JsonWriter writer, Carrier value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("code");
    writer.value(value.getCode());
    writer.name("homeUrl");
    writer.value(value.getHomeUrl());
    writer.name("iconUrl");
    writer.value(value.getIconUrl());
    writer.name("name");
    writer.value(value.getName());
    writer.endObject();
  }
}
