/*
 * Reads and writes the pickup details object of a station pickup. Two adapters are taken from
 * Moshi at construction: one for a single Place, used for the departing place, and one for a List
 * of Place, used for the nearby places. The other fields are read directly. departingPlace,
 * needPassengerNames and nearbyPickupPlaces are required and are reported together in one
 * NullPointerException. The card digits and the two Boolean facility flags may be absent or null
 * and reach the model as null.
 */
package com.zenmero.api.ticket;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_TicketCollection_StationPickup_PickupDetailsJsonAdapter extends NamedJsonAdapter {
  public KotshiBookingResponse_TicketCollection_StationPickup_PickupDetailsJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(BookingResponse.TicketCollection.StationPickup.PickupDetails)");
    placeAdapter = moshi.adapter(BookingResponse.TicketCollection.StationPickup.Place.class);
    // Passing a parameterized List type makes Moshi build a list adapter, which decodes each array
    // element as a Place.
    placesAdapter = moshi.adapter(Types.newParameterizedType(List.class, BookingResponse.TicketCollection.StationPickup.Place.class));
  }

  private final JsonAdapter<BookingResponse.TicketCollection.StationPickup.Place> placeAdapter;

  private final JsonAdapter<List<BookingResponse.TicketCollection.StationPickup.Place>> placesAdapter;

  private static final Options OPTIONS = Options.of(
    "departingPlace",
    "cardLastFourDigits",
    "needPassengerNames",
    "nearbyPickupPlaces",
    "departingPlaceHasTicketOffice",
    "departingPlaceHasVendingMachine");

  @Override public BookingResponse.TicketCollection.StationPickup.PickupDetails fromJson(JsonReader reader) throws IOException {
    BookingResponse.TicketCollection.StationPickup.Place departingPlace = null;
    String cardLastFourDigits = null;
    // needPassengerNames is a primitive, so false cannot signal that the key was absent; the IsSet
    // flag does that instead.
    boolean needPassengerNames = false;
    boolean needPassengerNamesIsSet = false;
    List<BookingResponse.TicketCollection.StationPickup.Place> nearbyPickupPlaces = null;
    // These boxed Booleans stay null when the key is missing or null. That makes both optional,
    // unlike needPassengerNames.
    Boolean departingPlaceHasTicketOffice = null;
    Boolean departingPlaceHasVendingMachine = null;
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
          // The place adapter sees the raw value, including a JSON null. If it returns null,
          // departingPlace is reported as missing below.
          departingPlace = placeAdapter.fromJson(reader);
          break;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          // cardLastFourDigits is stored as given, with no check on its length or content.
          cardLastFourDigits = reader.nextString();
          break;
        }

        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          needPassengerNames = reader.nextBoolean();
          needPassengerNamesIsSet = true;
          break;
        }

        case 3: {
          // An empty JSON array gives an empty list and passes the required check. The check fails
          // only if the key is absent or the list adapter returns null.
          nearbyPickupPlaces = placesAdapter.fromJson(reader);
          break;
        }

        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          departingPlaceHasTicketOffice = reader.nextBoolean();
          break;
        }

        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          departingPlaceHasVendingMachine = reader.nextBoolean();
          break;
        }
      }
    }
    reader.endObject();

    if (departingPlace == null) {
      errors = KotshiUtils.appendNullableError(errors, "departingPlace");
    }
    // For example, {"departingPlace":{...},"nearbyPickupPlaces":[]} without needPassengerNames
    // fails here, even though false would be a valid value.
    if (!needPassengerNamesIsSet) {
      errors = KotshiUtils.appendNullableError(errors, "needPassengerNames");
    }
    if (nearbyPickupPlaces == null) {
      errors = KotshiUtils.appendNullableError(errors, "nearbyPickupPlaces");
    }
    if (errors != null) {
      throw new NullPointerException(errors.toString());
    }

    return new BookingResponse.TicketCollection.StationPickup.PickupDetails(
        departingPlace,
        cardLastFourDigits,
        needPassengerNames,
        nearbyPickupPlaces,
        departingPlaceHasTicketOffice,
        departingPlaceHasVendingMachine
    );
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    BookingResponse.TicketCollection.StationPickup.PickupDetails model = (BookingResponse.TicketCollection.StationPickup.PickupDetails) value;
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("departingPlace");
    placeAdapter.toJson(writer, model.getDepartingPlace());
    writer.name("cardLastFourDigits");
    writer.value(model.getCardLastFourDigits());
    writer.name("needPassengerNames");
    writer.value(model.getNeedPassengerNames());
    writer.name("nearbyPickupPlaces");
    placesAdapter.toJson(writer, model.getNearbyPickupPlaces());
    writer.name("departingPlaceHasTicketOffice");
    writer.value(model.getDepartingPlaceHasTicketOffice());
    writer.name("departingPlaceHasVendingMachine");
    writer.value(model.getDepartingPlaceHasVendingMachine());
    writer.endObject();
  }
}
