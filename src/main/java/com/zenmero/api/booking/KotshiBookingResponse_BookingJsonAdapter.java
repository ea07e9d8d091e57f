/*
 * Converts a BookingResponse.Booking to and from a JSON object with seven fields. Two are strings
 * written directly, and five are lists handled by Moshi list adapters. The outbound and return
 * legs share one List<Leg> adapter. Reading accepts keys in any order, treats an explicit JSON
 * null like an absent key and skips unknown keys. It then throws if any of the seven fields is
 * still null.
 */
package com.zenmero.api.booking;

import com.zenmero.api.booking.BookingResponse.Booking;
import com.zenmero.api.booking.BookingResponse.Document;
import com.zenmero.api.booking.BookingResponse.Leg;
import com.zenmero.api.booking.BookingResponse.Passenger;
import com.zenmero.api.booking.BookingResponse.PurchasedItem;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_BookingJsonAdapter extends NamedJsonAdapter<Booking> {
    /**
     * Each name's index is its case number in the fromJson switch, from 0 for r2rReference to 6
     * for transportMode. Reordering this list without changing the switch would send values to the
     * wrong field.
     */
    private final static JsonReader.Options OPTIONS = JsonReader.Options.of("r2rReference", "documents", "passengers", "purchasedItems", "outboundLeg", "returnLeg", "transportMode");

    private final JsonAdapter<List<Document>> documentsAdapter;

    private final JsonAdapter<List<Passenger>> passengersAdapter;

    private final JsonAdapter<List<PurchasedItem>> purchasedItemsAdapter;

    /**
     * One adapter serves both outboundLeg and returnLeg because both are lists of Leg.
     */
    private final JsonAdapter<List<Leg>> legsAdapter;

    public KotshiBookingResponse_BookingJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(BookingResponse.Booking)");
        documentsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Document.class));
        passengersAdapter = moshi.adapter(Types.newParameterizedType(List.class, Passenger.class));
        purchasedItemsAdapter = moshi.adapter(Types.newParameterizedType(List.class, PurchasedItem.class));
        legsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Leg.class));
    }

    @Override
    public void toJson(JsonWriter writer, Booking value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        
        // The string fields go straight to the writer, and a null string is written as JSON null.
        writer.name("r2rReference");
        writer.value(value.getR2rReference());

        writer.name("documents");
        documentsAdapter.toJson(writer, value.getDocuments());
        
        writer.name("passengers");
        passengersAdapter.toJson(writer, value.getPassengers());

        writer.name("purchasedItems");
        purchasedItemsAdapter.toJson(writer, value.getPurchasedItems());

        writer.name("outboundLeg");
        legsAdapter.toJson(writer, value.getOutboundLeg());

        writer.name("returnLeg");
        legsAdapter.toJson(writer, value.getReturnLeg());

        writer.name("transportMode");
        writer.value(value.getTransportMode());
        
        writer.endObject();
    }

    @Override
    public Booking fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of a booking is returned as null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        
        reader.beginObject();
        String r2rReference = null;
        List<Document> documents = null;
        List<Passenger> passengers = null;
        List<PurchasedItem> purchasedItems = null;
        List<Leg> outboundLeg = null;
        List<Leg> returnLeg = null;
        String transportMode = null;

        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null is consumed but leaves the field null, so it is later
                    // reported as missing, just like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        r2rReference = reader.nextString();
                    }
                    break;
                case 1:
                    // The nested adapter starts with the reader on this field's value and consumes
                    // the whole value before the loop reads the next name.
                    documents = documentsAdapter.fromJson(reader);
                    break;
                case 2:
                    passengers = passengersAdapter.fromJson(reader);
                    break;
                case 3:
                    purchasedItems = purchasedItemsAdapter.fromJson(reader);
                    break;
                case 4:
                    outboundLeg = legsAdapter.fromJson(reader);
                    break;
                case 5:
                    returnLeg = legsAdapter.fromJson(reader);
                    break;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        transportMode = reader.nextString();
                    }
                    break;
                // selectName does not consume an unmatched name, so the name is read here and its
                // value skipped.
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // Every missing field is appended before the throw, so one NullPointerException lists them
        // all. For example, a body holding only r2rReference reports the other six.
        StringBuilder nullableError = null;
        if (r2rReference == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "r2rReference");
        }
        if (documents == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "documents");
        }
        if (passengers == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "passengers");
        }
        if (purchasedItems == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "purchasedItems");
        }
        if (outboundLeg == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "outboundLeg");
        }
        if (returnLeg == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "returnLeg");
        }
        if (transportMode == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "transportMode");
        }
        if (nullableError != null) {
            throw new NullPointerException(nullableError.toString());
        }
        // The arguments are passed in the same order as the names in OPTIONS.
        return new Booking(r2rReference, documents, passengers, purchasedItems, outboundLeg, returnLeg, transportMode);
    }
}
