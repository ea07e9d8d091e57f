/*
 * Reads and writes a Facility as a JSON object with one string key, name, which must be present
 * and non-null when reading; any other key is skipped, and a JSON null stands for a null Facility.
 */
package com.zenmero.api.schedule;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiFacilityJsonAdapter extends NamedJsonAdapter<Facility> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name");

  public KotshiFacilityJsonAdapter() {
    super("KotshiJsonAdapter(Facility)");
  }

  @Override public Facility fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String name = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            name = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        default: {
          // selectName leaves an unmatched key unread, so nextName consumes it before skipValue
          // discards its value.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    // An absent name and an explicit null both end here, throwing NullPointerException with a
    // message built by appendNullableError.
    if (name == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "name");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new Facility(
        name
        );
  }

  @Override public void toJson(JsonWriter writer, Facility value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("name");
    writer.value(value.getName());
    writer.endObject();
  }
}
