/*
 * Concrete ScheduleStopCell built on its $AutoValue_ScheduleStopCell base, together with a Moshi
 * adapter that reads and writes it as a JSON object with line and primaryText keys. The adapter
 * looks up the Line and String adapters once, at construction, and reuses them for every fromJson
 * and toJson call.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_ScheduleStopCell extends $AutoValue_ScheduleStopCell {

  AutoValue_ScheduleStopCell(
      Line line,
      String primaryText) {
    super(line, primaryText);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ScheduleStopCell> {

    private final JsonAdapter<Line> lineAdapter;
    private final JsonAdapter<String> primaryTextAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.lineAdapter = adapter(moshi, Line.class);
      this.primaryTextAdapter = adapter(moshi, String.class);
    }

    @Override public ScheduleStopCell fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Line line = null;
      String primaryText = null;
      // selectName maps a key to its index in NAMES, so line is 0 and primaryText is 1. An
      // unmatched key is left unread, which is why nextName consumes it before skipValue discards
      // its value, so unknown fields are tolerated.
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            line = lineAdapter.fromJson(reader);
            break;
          case 1:
            primaryText = primaryTextAdapter.fromJson(reader);
            break;
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // A missing key leaves its local null, and that null is passed to the constructor as is. A
      // repeated key keeps its last value.
      return new AutoValue_ScheduleStopCell(line, primaryText);
    }

    @Override public void toJson(JsonWriter writer, ScheduleStopCell value) throws IOException {
      writer.beginObject();
      // Both keys are always written, line first, matching the order of NAMES.
      writer.name("line");
      lineAdapter.toJson(writer, value.line());
      writer.name("primaryText");
      primaryTextAdapter.toJson(writer, value.primaryText());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    /**
     * The positions in this array are the case numbers in fromJson, so reordering it requires
     * reordering those cases.
     */
    private static final String[] NAMES = new String[] {
      "line",
      "primaryText",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }
}
