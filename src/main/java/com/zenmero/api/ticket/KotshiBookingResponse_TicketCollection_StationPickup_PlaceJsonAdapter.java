/*
 * Converts a pickup place, made of a name plus an optional address and coordinates, to and from
 * BookingResponse.TicketCollection.StationPickup.Place. Only name is required; the other three may
 * be absent or null and reach the model as null. Unknown keys are skipped. A JSON null in place of
 * the whole object gives a null result.
 */
package com.zenmero.api.ticket;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_TicketCollection_StationPickup_PlaceJsonAdapter extends NamedJsonAdapter {
  public KotshiBookingResponse_TicketCollection_StationPickup_PlaceJsonAdapter() {
    super("KotshiJsonAdapter(BookingResponse.TicketCollection.StationPickup.Place)");
  }

  private static final Options OPTIONS = Options.of(
    "name",
    "address",
    "lat",
    "lng");

  @Override public BookingResponse.TicketCollection.StationPickup.Place fromJson(JsonReader reader) throws IOException {
    String name = null;
    String address = null;
    // A boxed Double keeps a missing coordinate apart from 0.0, which is a real latitude or
    // longitude.
    Double lat = null;
    Double lng = null;
    StringBuilder errors = null;

    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case -1:
          reader.nextName();
          reader.skipValue();
          break;

        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          name = reader.nextString();
          break;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          address = reader.nextString();
          break;
        }

        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          // nextDouble also accepts a number written as a quoted string, and throws on text that
          // does not parse as a number.
          lat = reader.nextDouble();
          break;
        }

        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          lng = reader.nextDouble();
          break;
        }
      }
    }
    reader.endObject();

    // name is the only required field, so a place with only coordinates fails with a message
    // naming name.
    if (name == null) {
      errors = KotshiUtils.appendNullableError(errors, "name");
    }
    if (errors != null) {
      throw new NullPointerException(errors.toString());
    }

    // The constructor gets null for each optional field that was absent, so lat can be set while
    // lng is null, or the reverse.
    return new BookingResponse.TicketCollection.StationPickup.Place(
        name,
        address,
        lat,
        lng
    );
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    BookingResponse.TicketCollection.StationPickup.Place model = (BookingResponse.TicketCollection.StationPickup.Place) value;
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("name");
    writer.value(model.getName());
    writer.name("address");
    writer.value(model.getAddress());
    writer.name("lat");
    writer.value(model.getLat());
    writer.name("lng");
    writer.value(model.getLng());
    writer.endObject();
  }
}
