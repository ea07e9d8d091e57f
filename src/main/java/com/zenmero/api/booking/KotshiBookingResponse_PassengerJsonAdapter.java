/*
 * Converts a booking passenger between a JSON object and a BookingResponse.Passenger using Moshi's
 * streaming reader and writer. toJson writes the three string fields in a fixed order. fromJson
 * accepts keys in any order, matches each against OPTIONS by index and skips unknown keys. It
 * builds the passenger only when all three fields end up non-null; otherwise it throws once,
 * naming every field that was missing.
 */
package com.zenmero.api.booking;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

@SuppressWarnings("all")
public final class KotshiBookingResponse_PassengerJsonAdapter extends NamedJsonAdapter<BookingResponse.Passenger> {

  /**
   * The position of each name here is its case number in fromJson's switch, so reordering these
   * names means reordering the cases too.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("firstName", "lastName", "type");

  public KotshiBookingResponse_PassengerJsonAdapter() {
    super("KotshiJsonAdapter(BookingResponse.Passenger)");
  }

  @Override public void toJson(JsonWriter writer, BookingResponse.Passenger value) throws IOException {
    // A null passenger is written as JSON null, not as an empty object.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("firstName");
    writer.value(value.getFirstName());
    writer.name("lastName");
    writer.value(value.getLastName());
    writer.name("type");
    writer.value(value.getType());
    writer.endObject();
  }

  @Override public BookingResponse.Passenger fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null is consumed and returned as null, which leaves the reader positioned
    // after it.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String firstNameValue = null;
    String lastNameValue = null;
    String typeValue = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // An explicit null only consumes the token, so the local stays null and is reported
          // below exactly as if the key were absent.
          if (reader.peek() != JsonReader.Token.NULL) {
            firstNameValue = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            lastNameValue = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            typeValue = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        // selectName does not consume an unmatched name, so nextName and then skipValue drop the
        // whole pair; for example, "age":3 is ignored.
        case -1:
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Stays null while every field is present. If lastName and type are both absent, both names
    // are appended, and a single exception reports the two of them instead of stopping at the
    // first.
    StringBuilder missingProperties = null;
    if (firstNameValue == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "firstName");
    }
    if (lastNameValue == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "lastName");
    }
    if (typeValue == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "type");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new BookingResponse.Passenger(firstNameValue, lastNameValue, typeValue);
  }
}
