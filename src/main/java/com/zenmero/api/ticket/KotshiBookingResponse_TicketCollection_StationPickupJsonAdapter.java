/*
 * Converts BookingResponse.TicketCollection.StationPickup to and from JSON: a string type plus a
 * nested pickupDetails object. The nested object is read and written through an adapter taken from
 * the Moshi instance once, at construction. This adapter therefore depends on that Moshi supplying
 * an adapter for PickupDetails. Both fields are required, and unknown keys are skipped.
 */
package com.zenmero.api.ticket;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_TicketCollection_StationPickupJsonAdapter extends NamedJsonAdapter {
  public KotshiBookingResponse_TicketCollection_StationPickupJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(BookingResponse.TicketCollection.StationPickup)");
    // The delegate is looked up once here, so every fromJson and toJson call reuses it instead of
    // asking Moshi each time.
    detailsAdapter = moshi.adapter(BookingResponse.TicketCollection.StationPickup.PickupDetails.class);
  }

  private final JsonAdapter<BookingResponse.TicketCollection.StationPickup.PickupDetails> detailsAdapter;

  private static final Options OPTIONS = Options.of(
    "type",
    "pickupDetails");

  @Override public BookingResponse.TicketCollection.StationPickup fromJson(JsonReader reader) throws IOException {
    String type = null;
    BookingResponse.TicketCollection.StationPickup.PickupDetails pickupDetails = null;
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

          type = reader.nextString();
          break;
        }

        case 1: {
          // There is no null check here; the delegate sees the raw value. If the delegate returns
          // null, pickupDetails stays null and the check below fails.
          pickupDetails = detailsAdapter.fromJson(reader);
          break;
        }
      }
    }
    reader.endObject();

    if (type == null) {
      errors = KotshiUtils.appendNullableError(errors, "type");
    }
    // For example, {"type":"x"} with no pickupDetails ends here with a message naming
    // pickupDetails.
    if (pickupDetails == null) {
      errors = KotshiUtils.appendNullableError(errors, "pickupDetails");
    }
    if (errors != null) {
      throw new NullPointerException(errors.toString());
    }

    return new BookingResponse.TicketCollection.StationPickup(
        type,
        pickupDetails
    );
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    BookingResponse.TicketCollection.StationPickup model = (BookingResponse.TicketCollection.StationPickup) value;
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    writer.value(model.getType());
    writer.name("pickupDetails");
    // The nested details are written by the delegate, which is also handed null if the model's
    // getter returns null.
    detailsAdapter.toJson(writer, model.getPickupDetails());
    writer.endObject();
  }
}
