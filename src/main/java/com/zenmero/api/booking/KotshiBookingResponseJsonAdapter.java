/*
 * Converts a BookingResponse to and from a JSON object with the keys bookings and header. The
 * constructor looks up the Moshi adapters for the list and the header once, and writing delegates
 * to them. Reading takes the two keys in any order and skips unknown keys. It then requires both
 * fields to be non-null before it builds the response.
 */
package com.zenmero.api.booking;

import com.zenmero.api.booking.BookingResponse.Booking;
import com.zenmero.api.booking.BookingResponse.Header;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponseJsonAdapter extends NamedJsonAdapter<BookingResponse> {
    /**
     * Names are matched by index, with 0 for bookings and 1 for header, and this order must match
     * the switch cases in fromJson.
     */
    private final static JsonReader.Options OPTIONS = JsonReader.Options.of("bookings", "header");

    private final JsonAdapter<List<Booking>> bookingsAdapter;

    private final JsonAdapter<Header> headerAdapter;

    public KotshiBookingResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(BookingResponse)");
        // The list adapter is requested for the parameterized type List<Booking>, so each element
        // goes through whatever adapter Moshi resolves for Booking.
        bookingsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Booking.class));
        headerAdapter = moshi.adapter(Header.class);
    }

    @Override
    public void toJson(JsonWriter writer, BookingResponse value) throws IOException {
        // A null response is written as JSON null instead of an object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("bookings");
        bookingsAdapter.toJson(writer, value.getBookings());

        writer.name("header");
        headerAdapter.toJson(writer, value.getHeader());

        writer.endObject();
    }

    @Override
    public BookingResponse fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null response, and the required-field checks are skipped.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        List<Booking> bookings = null;
        Header header = null;

        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    bookings = bookingsAdapter.fromJson(reader);
                    break;
                case 1:
                    header = headerAdapter.fromJson(reader);
                    break;
                // selectName leaves an unmatched name unread, so the name is read here and its
                // value skipped before the loop continues.
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // Missing fields are collected into one message so that a single exception names every
        // absent key. For example, an empty object reports both bookings and header.
        StringBuilder nullableError = null;
        if (bookings == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "bookings");
        }
        if (header == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "header");
        }
        if (nullableError != null) {
            throw new NullPointerException(nullableError.toString());
        }
        return new BookingResponse(bookings, header);
    }
}
