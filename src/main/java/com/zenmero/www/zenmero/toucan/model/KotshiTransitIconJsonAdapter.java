/*
 * Converts TransitIcon to and from a JSON object with "icon", "color", "text" and "distance". Icon
 * and colour go through Moshi adapters looked up for int with the StringIcon and StringColor
 * qualifiers, so those adapters define their JSON form; text is a plain string and distance a
 * number. Reading requires icon and colour, text and distance stay null when absent or null, and
 * unknown keys are skipped.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.zenmero.www.zenmero.toucan.moshi.StringColor;
import com.zenmero.www.zenmero.toucan.moshi.StringIcon;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTransitIconJsonAdapter extends NamedJsonAdapter<TransitIcon> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("icon", "color", "text", "distance");
    private final JsonAdapter<Integer> iconAdapter;
    /**
     * Looked up for int.class with the StringColor qualifier, not the HexColor one that
     * ScheduleTransitIcon uses, and used only for the "color" key.
     */
    private final JsonAdapter<Integer> colorAdapter;

    public KotshiTransitIconJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(TransitIcon)");
        this.iconAdapter = moshi.adapter(int.class, StringIcon.class);
        this.colorAdapter = moshi.adapter(int.class, StringColor.class);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TransitIcon value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("icon");
        this.iconAdapter.toJson(jsonWriter, value.getIcon());
        jsonWriter.name("color");
        this.colorAdapter.toJson(jsonWriter, value.getColor());
        jsonWriter.name("text");
        jsonWriter.value(value.getText());
        jsonWriter.name("distance");
        jsonWriter.value(value.getDistance());
        jsonWriter.endObject();
    }

    @Override
    public TransitIcon fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        Integer icon = null;
        Integer color = null;
        String text = null;
        // Boxed Double, so an absent or null distance stays null instead of becoming 0.0.
        Double distance = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    icon = this.iconAdapter.fromJson(reader);
                    break;
                case 1:
                    color = this.colorAdapter.fromJson(reader);
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        text = reader.nextString();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextDouble accepts any JSON number, such as 12 or 12.5, and throws when
                        // the value cannot be read as a number.
                        distance = reader.nextDouble();
                    }
                    break;
                // selectName leaves an unmatched name unread, so nextName consumes it before
                // skipValue drops its value.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        StringBuilder error = null;
        // Both checks run before anything is thrown, so input that lacks both icon and colour gets
        // one exception listing both.
        if (icon== null) {
            error = KotshiUtils.appendNullableError(error, "icon");
        }
        if (color== null) {
            error = KotshiUtils.appendNullableError(error, "color");
        }
        if (error != null) throw new NullPointerException(error.toString());
        return new TransitIcon(
                icon,
                color,
                text,
                distance
        );
    }
}
