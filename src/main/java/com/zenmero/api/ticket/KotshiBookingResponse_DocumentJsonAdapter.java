/*
 * Converts a JSON object with the string fields filename, format and type to and from
 * BookingResponse.Document. Reading gathers the three strings in one pass and skips unknown keys.
 * Once the object closes, it rejects the object if any of the three is absent or null. Writing
 * emits all three in a fixed order.
 */
package com.zenmero.api.ticket;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_DocumentJsonAdapter extends NamedJsonAdapter {
  public KotshiBookingResponse_DocumentJsonAdapter() {
    super("KotshiJsonAdapter(BookingResponse.Document)");
  }

  /**
   * The position of each name in this list is the index selectName returns, so the case numbers in
   * fromJson must follow this order.
   */
  private static final Options OPTIONS = Options.of(
    "filename",
    "format",
    "type");

  @Override public BookingResponse.Document fromJson(JsonReader reader) throws IOException {
    String filename = null;
    String format = null;
    String type = null;
    StringBuilder errors = null;

    // A JSON null in place of the whole document gives a null result instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        // For a key not in OPTIONS, selectName leaves the name unread, so the name is read and its
        // value skipped to keep the reader aligned.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;

        case 0: {
          // An explicit null is consumed but leaves the field null, so it is reported as missing
          // below. With a duplicate key, the last non-null value wins.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          filename = reader.nextString();
          break;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          format = reader.nextString();
          break;
        }

        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          type = reader.nextString();
          break;
        }
      }
    }
    reader.endObject();

    // These checks run after the whole object is read, so every absent field is named in one
    // exception. For example, if both format and type are missing, the message names both.
    if (filename == null) {
      errors = KotshiUtils.appendNullableError(errors, "filename");
    }
    if (format == null) {
      errors = KotshiUtils.appendNullableError(errors, "format");
    }
    if (type == null) {
      errors = KotshiUtils.appendNullableError(errors, "type");
    }
    if (errors != null) {
      throw new NullPointerException(errors.toString());
    }

    return new BookingResponse.Document(
        filename,
        format,
        type
    );
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    BookingResponse.Document model = (BookingResponse.Document) value;
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("filename");
    writer.value(model.getFilename());
    writer.name("format");
    writer.value(model.getFormat());
    writer.name("type");
    writer.value(model.getType());
    writer.endObject();
  }
}
