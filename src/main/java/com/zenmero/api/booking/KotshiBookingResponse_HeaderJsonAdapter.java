/*
 * Converts a BookingResponse.Header to and from a JSON object holding one string, lastUpdated.
 * Reading skips any other key and treats an explicit null as absent. It throws a
 * NullPointerException naming lastUpdated when no string value was found. Writing emits only that
 * one field.
 */
package com.zenmero.api.booking;

import com.zenmero.api.booking.BookingResponse.Header;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_HeaderJsonAdapter extends NamedJsonAdapter<Header> {
    /**
     * Index 0 is the only known name and matches the single case in fromJson.
     */
    private final static JsonReader.Options OPTIONS = JsonReader.Options.of("lastUpdated");

    public KotshiBookingResponse_HeaderJsonAdapter() {
        super("KotshiJsonAdapter(BookingResponse.Header)");
    }

    @Override
    public void toJson(JsonWriter writer, Header value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("lastUpdated");
        writer.value(value.getLastUpdated());
        
        writer.endObject();
    }

    @Override
    public Header fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of a header returns null rather than a header with a missing field.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        
        reader.beginObject();
        String lastUpdated = null;

        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        lastUpdated = reader.nextString();
                    }
                    break;
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        StringBuilder nullableError = null;
        // An empty object {} reaches this point with lastUpdated still null, so it fails.
        if (lastUpdated == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "lastUpdated");
        }
        if (nullableError != null) {
            throw new NullPointerException(nullableError.toString());
        }
        return new Header(lastUpdated);
    }
}
