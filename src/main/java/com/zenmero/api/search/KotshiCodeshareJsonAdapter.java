/*
 * Reads and writes a Codeshare as a JSON object with an integer carrier and a string code, both
 * required. Missing fields are gathered and reported together once the object has been read.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCodeshareJsonAdapter extends NamedJsonAdapter<Codeshare> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("carrier", "code");

  public KotshiCodeshareJsonAdapter() {
    super("KotshiJsonAdapter(Codeshare)");
  }

  @Override public Codeshare fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // carrier is an int defaulting to 0, so bit 0 of this mask, set only when a non-null carrier
    // is read, is what separates a real 0 from an absent key.
    int carrierBitCache = 0;
    int carrier = 0;
    String code = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            carrier = reader.nextInt();
            carrierBitCache |= 1 << 0;
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            code = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        default: {
          // Unmatched keys are consumed and skipped, so extra fields do not fail the read.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    // Both checks run before anything is thrown, so {} reports carrier and code in one
    // NullPointerException message rather than stopping at the first.
    if ((carrierBitCache & (1 << 0)) == 0) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "carrier");
    }
    if (code == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "code");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new Codeshare(
        carrier,
        code
        );
  }

  @Override public void toJson(JsonWriter writer, Codeshare value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("carrier");
    writer.value(value.getCarrier());
    writer.name("code");
    writer.value(value.getCode());
    writer.endObject();
  }
}
