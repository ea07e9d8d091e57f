/*
 * Converts a BookingResponse.Leg to and from a JSON object with nine fields: seven strings and two
 * int minute counts. Writing emits every field in a fixed order. Reading accepts keys in any
 * order, skips unknown keys and treats explicit nulls as absent. The ints are tracked with
 * separate flags because an int cannot hold null. Seven fields are required, while serviceNumber
 * and ticketReference may be missing or null and reach the Leg constructor as null.
 */
package com.zenmero.api.booking;

import com.zenmero.api.booking.BookingResponse.Leg;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_LegJsonAdapter extends NamedJsonAdapter<Leg> {
    /**
     * Positions 0 to 8 here are the case numbers used by fromJson, from agency at 0 to
     * ticketReference at 8.
     */
    private final static JsonReader.Options OPTIONS = JsonReader.Options.of("agency", "arrivalTime", "departureTime", "destination", "durationMinutes", "layoverMinutes", "origin", "serviceNumber", "ticketReference");

    public KotshiBookingResponse_LegJsonAdapter() {
        super("KotshiJsonAdapter(BookingResponse.Leg)");
    }

    @Override
    public void toJson(JsonWriter writer, Leg value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        
        writer.name("agency");
        writer.value(value.getAgency());
        
        writer.name("arrivalTime");
        writer.value(value.getArrivalTime());
        
        writer.name("departureTime");
        writer.value(value.getDepartureTime());
        
        writer.name("destination");
        writer.value(value.getDestination());
        
        writer.name("durationMinutes");
        writer.value(value.getDurationMinutes());
        
        writer.name("layoverMinutes");
        writer.value(value.getLayoverMinutes());
        
        writer.name("origin");
        writer.value(value.getOrigin());
        
        writer.name("serviceNumber");
        writer.value(value.getServiceNumber());
        
        writer.name("ticketReference");
        writer.value(value.getTicketReference());
        
        writer.endObject();
    }

    @Override
    public Leg fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        
        reader.beginObject();
        String agency = null;
        String arrivalTime = null;
        String departureTime = null;
        String destination = null;
        // Zero is only a placeholder, and the paired flag decides whether the field was present. A
        // real 0 in the JSON is therefore accepted.
        int durationMinutes = 0;
        boolean durationMinutes_set = false;
        int layoverMinutes = 0;
        boolean layoverMinutes_set = false;
        String origin = null;
        String serviceNumber = null;
        String ticketReference = null;

        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        agency = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        arrivalTime = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        departureTime = reader.nextString();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        destination = reader.nextString();
                    }
                    break;
                case 4:
                    // A null duration is consumed but leaves the flag false, so it is reported as
                    // missing, like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextInt also accepts a numeric string, but it fails on a fraction or a
                        // value outside the int range.
                        durationMinutes = reader.nextInt();
                        durationMinutes_set = true;
                    }
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        layoverMinutes = reader.nextInt();
                        layoverMinutes_set = true;
                    }
                    break;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        origin = reader.nextString();
                    }
                    break;
                // serviceNumber at 7 and ticketReference at 8 are read like the other strings, but
                // no check below covers them, so they may stay null.
                case 7:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        serviceNumber = reader.nextString();
                    }
                    break;
                case 8:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        ticketReference = reader.nextString();
                    }
                    break;
                // selectName does not consume an unknown name, so the name is read here before its
                // value is skipped.
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // The checks cover seven fields. For example, a leg that has every field except
        // durationMinutes and layoverMinutes fails with a message naming those two.
        StringBuilder nullableError = null;
        if (agency == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "agency");
        }
        if (arrivalTime == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "arrivalTime");
        }
        if (departureTime == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "departureTime");
        }
        if (destination == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "destination");
        }
        // Presence of the int fields comes from the flags, because 0 is both the default value and
        // a valid one.
        if (!durationMinutes_set) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "durationMinutes");
        }
        if (!layoverMinutes_set) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "layoverMinutes");
        }
        if (origin == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "origin");
        }
        if (nullableError != null) {
            throw new NullPointerException(nullableError.toString());
        }
        // The two unchecked strings are passed through as null when they were absent.
        return new Leg(agency, arrivalTime, departureTime, destination, durationMinutes, layoverMinutes, origin, serviceNumber, ticketReference);
    }
}
