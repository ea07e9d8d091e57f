/*
 * Converts a Layover to and from a JSON object holding an optional integer dayChange and a
 * required integer duration. Unknown keys are skipped, and a JSON null stands for a null Layover.
 */
package com.zenmero.api.schedule;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiLayoverJsonAdapter extends NamedJsonAdapter<Layover> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("dayChange", "duration");

  public KotshiLayoverJsonAdapter() {
    super("KotshiJsonAdapter(Layover)");
  }

  @Override public Layover fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    Integer dayChange = null;
    // duration is a primitive int whose default 0 cannot show absence, so bit 0 of this mask
    // records that a real value was read: {"duration":0} sets the bit and passes, while {} leaves
    // it at 0 and fails.
    int durationBitCache = 0;
    int duration = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextInt rejects a number that is not a whole int, such as 1.5, by throwing
            // JsonDataException.
            dayChange = reader.nextInt();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            duration = reader.nextInt();
            durationBitCache |= 1 << 0;
          }
          else {
            // A null duration does not set the bit, so it is treated the same as a missing key.
            reader.nextNull();
          }
          break;
        }
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    if ((durationBitCache & (1 << 0)) == 0) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "duration");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new Layover(
        dayChange,
        duration
        );
  }

  @Override public void toJson(JsonWriter writer, Layover value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("dayChange");
    writer.value(value.getDayChange());
    writer.name("duration");
    writer.value(value.getDuration());
    writer.endObject();
  }
}
