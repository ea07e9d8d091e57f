/*
 * Supplies the Moshi JSON adapter for SchedulesErrorCell, which carries no data. fromJson consumes
 * one JSON object and returns a new empty cell. toJson emits an empty object, so serialised error
 * cells all look alike.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_SchedulesErrorCell extends $AutoValue_SchedulesErrorCell {
  public static final class MoshiJsonAdapter extends JsonAdapter<SchedulesErrorCell> {
    private static final String[] NAMES = new String[] { "" };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public MoshiJsonAdapter(Moshi moshi) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public SchedulesErrorCell fromJson(JsonReader jsonReader) throws IOException {
      // Throws when the input does not start with an object.
      jsonReader.beginObject();
      while(jsonReader.hasNext()) {
        switch(jsonReader.selectName(OPTIONS)) {
          // For a name outside OPTIONS, the name is read and its value skipped, including nested
          // content, before the loop checks hasNext again.
          case -1: {
            jsonReader.nextName();
            jsonReader.skipValue();
            break;
          }
          default:
            break;
        }
      }
      jsonReader.endObject();
      // No input value influences the returned cell.
      return new AutoValue_SchedulesErrorCell();
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SchedulesErrorCell object) throws IOException {
      // An empty object is written regardless of the cell passed in.
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }
  }
}
