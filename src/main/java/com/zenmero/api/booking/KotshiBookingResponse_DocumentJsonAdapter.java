/*
 * Converts a BookingResponse.Document to and from a JSON object with three string fields:
 * filename, format and type. It needs no nested adapters, so its constructor takes no Moshi
 * instance. Reading accepts the keys in any order, treats explicit nulls as absent and skips
 * unknown keys. It requires all three strings before it builds the document.
 */
package com.zenmero.api.booking;

import com.zenmero.api.booking.BookingResponse.Document;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_DocumentJsonAdapter extends NamedJsonAdapter<Document> {
    /**
     * Indexes 0, 1 and 2 here are the case numbers in fromJson, so the list and the switch must
     * change together.
     */
    private final static JsonReader.Options OPTIONS = JsonReader.Options.of("filename", "format", "type");

    public KotshiBookingResponse_DocumentJsonAdapter() {
        super("KotshiJsonAdapter(BookingResponse.Document)");
    }

    @Override
    public void toJson(JsonWriter writer, Document value) throws IOException {
        // A null document is written as JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        
        writer.name("filename");
        writer.value(value.getFilename());
        
        writer.name("format");
        writer.value(value.getFormat());
        
        writer.name("type");
        writer.value(value.getType());
        
        writer.endObject();
    }

    @Override
    public Document fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        
        reader.beginObject();
        String filename = null;
        String format = null;
        String type = null;

        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // Peeking first lets a JSON null be consumed without nextString failing on it.
                    // The field then stays null and is reported as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        filename = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        format = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        type = reader.nextString();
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
        // All absent fields are reported together. For example, {"filename":"a.pdf"} fails and
        // names both format and type.
        StringBuilder nullableError = null;
        if (filename == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "filename");
        }
        if (format == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "format");
        }
        if (type == null) {
            nullableError = KotshiUtils.appendNullableError(nullableError, "type");
        }
        if (nullableError != null) {
            throw new NullPointerException(nullableError.toString());
        }
        return new Document(filename, format, type);
    }
}
