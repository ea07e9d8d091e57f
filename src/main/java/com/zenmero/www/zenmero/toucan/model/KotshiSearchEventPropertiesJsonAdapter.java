/*
 * Converts SearchEventProperties to and from a flat JSON object of five string properties: origin
 * and destination kinds, two country codes and a distance band. All five are written on output. On
 * input keys may come in any order, unknown ones are skipped, and a JSON null is treated the same
 * as an absent key. The two kinds are required and the other three may be null, so a missing kind
 * ends the read with one NullPointerException that names every missing required key.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSearchEventPropertiesJsonAdapter extends NamedJsonAdapter<SearchEventProperties> {
    /**
     * Option indexes follow this order: 0 and 1 are the two kinds, 2 and 3 the country codes, and
     * 4 the distance band; the switch below depends on it.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("searchOriginKind", "searchDestinationKind", "searchOriginCountryCode", "searchDestinationCountryCode", "distanceBand");

    public KotshiSearchEventPropertiesJsonAdapter() {
        super("KotshiJsonAdapter(SearchEventProperties)");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SearchEventProperties value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("searchOriginKind");
        jsonWriter.value(value.getSearchOriginKind());
        jsonWriter.name("searchDestinationKind");
        jsonWriter.value(value.getSearchDestinationKind());
        jsonWriter.name("searchOriginCountryCode");
        jsonWriter.value(value.getSearchOriginCountryCode());
        jsonWriter.name("searchDestinationCountryCode");
        jsonWriter.value(value.getSearchDestinationCountryCode());
        jsonWriter.name("distanceBand");
        jsonWriter.value(value.getDistanceBand());
        jsonWriter.endObject();
    }

    @Override
    public SearchEventProperties fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // Each local stays null until its key is read with a non-null string, so with duplicate
        // keys the last non-null value wins: "distanceBand":"short" followed by
        // "distanceBand":null leaves "short".
        reader.beginObject();
        String searchOriginKind = null;
        String searchDestinationKind = null;
        String searchOriginCountryCode = null;
        String searchDestinationCountryCode = null;
        String distanceBand = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // nextString is only reached for non-null tokens; a JSON null is consumed by
                    // nextNull and leaves the local as it was.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        searchOriginKind = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        searchDestinationKind = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        searchOriginCountryCode = reader.nextString();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        searchDestinationCountryCode = reader.nextString();
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        distanceBand = reader.nextString();
                    }
                    break;
                // A name not in OPTIONS is left unread by selectName, so nextName consumes it and
                // skipValue discards its value, including a whole nested object or array.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        StringBuilder error = null;
        // Only the two kinds are checked here. If both are missing, both names go into the same
        // message before the exception is thrown.
        if (searchOriginKind== null) {
            error = KotshiUtils.appendNullableError(error, "searchOriginKind");
        }
        if (searchDestinationKind== null) {
            error = KotshiUtils.appendNullableError(error, "searchDestinationKind");
        }
        if (error != null) throw new NullPointerException(error.toString());
        // The country codes and distance band may still be null at this point and are passed on
        // unchecked.
        return new SearchEventProperties(
                searchOriginKind,
                searchDestinationKind,
                searchOriginCountryCode,
                searchDestinationCountryCode,
                distanceBand
        );
    }
}
