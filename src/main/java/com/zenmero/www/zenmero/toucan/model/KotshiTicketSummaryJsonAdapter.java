/*
 * Converts TicketSummary to and from a JSON object with a string "name" and a nested "price"
 * object. The nested object is handed to the Moshi adapter resolved for PriceSummary, so its
 * format and checks are defined there. Only the price is required when reading; a missing or null
 * name is passed on as null.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTicketSummaryJsonAdapter extends NamedJsonAdapter<TicketSummary> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "price");
    private final JsonAdapter<PriceSummary> priceAdapter;

    public KotshiTicketSummaryJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(TicketSummary)");
        // Resolved once per instance from the supplied Moshi and reused for every read and write
        // of the nested price.
        this.priceAdapter = moshi.adapter(PriceSummary.class);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TicketSummary value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        jsonWriter.value(value.getName());
        jsonWriter.name("price");
        this.priceAdapter.toJson(jsonWriter, value.getPrice());
        jsonWriter.endObject();
    }

    @Override
    public TicketSummary fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        PriceSummary price = null;
        String name = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        name = reader.nextString();
                    }
                    break;
                case 1:
                    // Exceptions raised while reading the nested price propagate from this call,
                    // and a null result is reported below like a missing key.
                    price = this.priceAdapter.fromJson(reader);
                    break;
                // selectName leaves an unmatched name unread, so nextName must consume it before
                // skipValue drops the value.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        StringBuilder error = null;
        // Only the price is checked; name reaches the constructor as null when it is absent.
        if (price== null) {
            error = KotshiUtils.appendNullableError(error, "price");
        }
        if (error != null) throw new NullPointerException(error.toString());
        return new TicketSummary(
                name,
                price
        );
    }
}
