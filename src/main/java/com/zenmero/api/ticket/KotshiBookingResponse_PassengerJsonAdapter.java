/*
 * Maps a passenger JSON object to BookingResponse.Passenger and back; its string fields firstName,
 * lastName and type are all required. Keys it does not know are ignored. Reading fails with a
 * NullPointerException that lists every field that was absent or null.
 */
package com.zenmero.api.ticket;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_PassengerJsonAdapter extends NamedJsonAdapter {
  public KotshiBookingResponse_PassengerJsonAdapter() {
    super("KotshiJsonAdapter(BookingResponse.Passenger)");
  }

  /**
   * This order fixes the selectName indices: 0 is firstName, 1 is lastName and 2 is type.
   */
  private static final Options OPTIONS = Options.of(
    "firstName",
    "lastName",
    "type");

  @Override public BookingResponse.Passenger fromJson(JsonReader reader) throws IOException {
    String firstName = null;
    String lastName = null;
    String type = null;
    StringBuilder errors = null;

    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      // Each member is read by its index. An unknown key gives -1, and both its name and its value
      // are skipped.
      switch (reader.selectName(OPTIONS)) {
        case -1:
          reader.nextName();
          reader.skipValue();
          break;

        case 0: {
          // A null firstName is swallowed here rather than stored. For example,
          // {"firstName":"Ann","firstName":null} keeps "Ann".
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          firstName = reader.nextString();
          break;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          lastName = reader.nextString();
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

    // Required fields are checked only after endObject. A passenger lacking lastName therefore
    // fails even when the JSON is otherwise well formed.
    if (firstName == null) {
      errors = KotshiUtils.appendNullableError(errors, "firstName");
    }
    if (lastName == null) {
      errors = KotshiUtils.appendNullableError(errors, "lastName");
    }
    if (type == null) {
      errors = KotshiUtils.appendNullableError(errors, "type");
    }
    if (errors != null) {
      throw new NullPointerException(errors.toString());
    }

    return new BookingResponse.Passenger(
        firstName,
        lastName,
        type
    );
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    // A null value is written as JSON null. Otherwise the three fields are written in the same
    // order as OPTIONS.
    BookingResponse.Passenger model = (BookingResponse.Passenger) value;
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("firstName");
    writer.value(model.getFirstName());
    writer.name("lastName");
    writer.value(model.getLastName());
    writer.name("type");
    writer.value(model.getType());
    writer.endObject();
  }
}
