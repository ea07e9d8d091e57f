/*
 * Converts PriceSummary values to and from a JSON object with the keys "low", "high" and
 * "currencyCode", writing all three on output and reading them back in any order while skipping
 * keys it does not recognise. On input both numbers and the currency string are required, and an
 * absent key is treated the same as an explicit JSON null; every such gap is reported together in
 * one NullPointerException once the object has been fully consumed.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiPriceSummaryJsonAdapter extends NamedJsonAdapter<PriceSummary> {
    /**
     * The order here fixes the indexes selectName returns: 0 is "low", 1 is "high" and 2 is
     * "currencyCode", which the switch below relies on.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("low", "high", "currencyCode");

    public KotshiPriceSummaryJsonAdapter() {
        super("KotshiJsonAdapter(PriceSummary)");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PriceSummary value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("low");
        jsonWriter.value(value.getLow());
        jsonWriter.name("high");
        jsonWriter.value(value.getHigh());
        jsonWriter.name("currencyCode");
        jsonWriter.value(value.getCurrencyCode());
        jsonWriter.endObject();
    }

    @Override
    public PriceSummary fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // Separate flags are needed because the int locals start at 0, which is also a valid
        // price, so the value alone cannot show whether the key appeared.
        boolean low$isSet = false;
        boolean high$isSet = false;
        int low = 0;
        int high = 0;
        String currencyCode = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null leaves the flag unset, so {"low":null} fails just like a
                    // missing key, but a later null for a key already read does not clear it:
                    // {"low":5,"low":null} keeps low = 5.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextInt throws on a fractional number such as 9.5 rather than truncating
                        // it.
                        low = reader.nextInt();
                        low$isSet = true;
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        high = reader.nextInt();
                        high$isSet = true;
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        currencyCode = reader.nextString();
                    }
                    break;
                // selectName returns -1 without consuming an unmatched name, so the name must be
                // read here before its value is skipped; this keeps the reader positioned on the
                // next key.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Stays null while every required property is present; each gap appends its name to the
        // same builder.
        StringBuilder error = null;
        if (!low$isSet) {
            error = KotshiUtils.appendNullableError(error, "low");
        }
        if (!high$isSet) {
            error = KotshiUtils.appendNullableError(error, "high");
        }
        if (currencyCode== null) {
            error = KotshiUtils.appendNullableError(error, "currencyCode");
        }
        // Thrown only after endObject, so the reader has already moved past the whole object even
        // when the read fails.
        if (error != null) throw new NullPointerException(error.toString());
        return new PriceSummary(
                low,
                high,
                currencyCode
        );
    }
}
