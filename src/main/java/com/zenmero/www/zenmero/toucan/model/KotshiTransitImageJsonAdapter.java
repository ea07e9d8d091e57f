/*
 * Converts TransitImage to and from a JSON object with four strings ("title", "credit", "link" and
 * "thumbnailUrl") and two numbers ("width" and "height"). All six are written on output. On input
 * keys may arrive in any order, unknown ones are skipped and a JSON null counts as absent. The
 * four strings are required, while width and height are optional and stay null. Missing required
 * strings are gathered and reported together in a single NullPointerException, only after the
 * whole object has been read.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTransitImageJsonAdapter extends NamedJsonAdapter<TransitImage> {
    /**
     * The switch indexes follow this order: 0 to 3 are the strings, 4 and 5 the dimensions.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("title", "credit", "link", "thumbnailUrl", "width", "height");

    public KotshiTransitImageJsonAdapter() {
        super("KotshiJsonAdapter(TransitImage)");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TransitImage value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("title");
        jsonWriter.value(value.getTitle());
        jsonWriter.name("credit");
        jsonWriter.value(value.getCredit());
        jsonWriter.name("link");
        jsonWriter.value(value.getLink());
        jsonWriter.name("thumbnailUrl");
        jsonWriter.value(value.getThumbnailUrl());
        jsonWriter.name("width");
        jsonWriter.value(value.getWidth());
        jsonWriter.name("height");
        jsonWriter.value(value.getHeight());
        jsonWriter.endObject();
    }

    @Override
    public TransitImage fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String title = null;
        String credit = null;
        String link = null;
        String thumbnailUrl = null;
        // The dimensions are boxed Doubles, so an absent size reaches the constructor as null
        // rather than 0.0.
        Double width = null;
        Double height = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        title = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        credit = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        link = reader.nextString();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        thumbnailUrl = reader.nextString();
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // Any JSON number is read as a double, so a width of 640 becomes 640.0.
                        width = reader.nextDouble();
                    }
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        height = reader.nextDouble();
                    }
                    break;
                // An unmatched name is still pending after selectName, so nextName reads it and
                // skipValue discards its value, which leaves the loop on the next key.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        StringBuilder error = null;
        // Every required string is checked before anything is thrown; for example
        // {"title":"a","link":"b"} fails with one message naming both credit and thumbnailUrl.
        if (title== null) {
            error = KotshiUtils.appendNullableError(error, "title");
        }
        if (credit== null) {
            error = KotshiUtils.appendNullableError(error, "credit");
        }
        if (link== null) {
            error = KotshiUtils.appendNullableError(error, "link");
        }
        if (thumbnailUrl== null) {
            error = KotshiUtils.appendNullableError(error, "thumbnailUrl");
        }
        if (error != null) throw new NullPointerException(error.toString());
        // Width and height are passed on unchecked and may be null.
        return new TransitImage(
                title,
                credit,
                link,
                thumbnailUrl,
                width,
                height
        );
    }
}
