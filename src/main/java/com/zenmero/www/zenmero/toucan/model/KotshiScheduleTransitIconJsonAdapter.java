/*
 * Converts ScheduleTransitIcon to and from a JSON object with "icon", "lineName",
 * "lineBackgroundColor" and "lineTextColor". The icon and both colours are not read as plain
 * numbers; they go through Moshi adapters looked up with the StringIcon and HexColor qualifier
 * annotations, so their JSON form is whatever those adapters define. The line name is a plain
 * string. Only the icon is required when reading, and unknown keys are skipped.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.zenmero.www.zenmero.toucan.moshi.HexColor;
import com.zenmero.www.zenmero.toucan.moshi.StringIcon;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiScheduleTransitIconJsonAdapter extends NamedJsonAdapter<ScheduleTransitIcon> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("icon", "lineName", "lineBackgroundColor", "lineTextColor");
    /**
     * Requested for int.class with the StringIcon qualifier and used for the "icon" key in both
     * directions.
     */
    private final JsonAdapter<Integer> iconAdapter;
    /**
     * One adapter, looked up for the boxed Integer type with the HexColor qualifier, serves both
     * colour keys. Its results may be null, since neither colour is checked after the loop.
     */
    private final JsonAdapter<Integer> colorAdapter;

    public KotshiScheduleTransitIconJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(ScheduleTransitIcon)");
        this.iconAdapter = moshi.adapter(int.class, StringIcon.class);
        this.colorAdapter = moshi.adapter(Integer.class, HexColor.class);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ScheduleTransitIcon value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("icon");
        this.iconAdapter.toJson(jsonWriter, value.getIcon());
        jsonWriter.name("lineName");
        jsonWriter.value(value.getLineName());
        jsonWriter.name("lineBackgroundColor");
        // The getter's value, null included, is handed to the colour adapter unchanged, so how it
        // appears in the output depends on that adapter.
        this.colorAdapter.toJson(jsonWriter, value.getLineBackgroundColor());
        jsonWriter.name("lineTextColor");
        this.colorAdapter.toJson(jsonWriter, value.getLineTextColor());
        jsonWriter.endObject();
    }

    @Override
    public ScheduleTransitIcon fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        Integer icon = null;
        String lineName = null;
        Integer lineBackgroundColor = null;
        Integer lineTextColor = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A null result from the icon adapter leaves icon null, and the check after
                    // the loop reports it.
                    icon = this.iconAdapter.fromJson(reader);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        lineName = reader.nextString();
                    }
                    break;
                case 2:
                    lineBackgroundColor = this.colorAdapter.fromJson(reader);
                    break;
                case 3:
                    lineTextColor = this.colorAdapter.fromJson(reader);
                    break;
                // -1 means the name matched no option and is still unread, so it is consumed
                // before its value is skipped.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        StringBuilder error = null;
        // Only the icon is required; lineName and both colours reach the constructor as null when
        // they are absent or null in the JSON.
        if (icon== null) {
            error = KotshiUtils.appendNullableError(error, "icon");
        }
        if (error != null) throw new NullPointerException(error.toString());
        return new ScheduleTransitIcon(
                icon,
                lineName,
                lineBackgroundColor,
                lineTextColor
        );
    }
}
