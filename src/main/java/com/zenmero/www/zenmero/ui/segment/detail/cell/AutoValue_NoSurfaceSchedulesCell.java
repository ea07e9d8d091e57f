/*
 * Supplies the Moshi JSON adapter for the field-less NoSurfaceSchedulesCell. fromJson walks one
 * JSON object, discarding what it reads, and returns a new empty cell. toJson writes {} whatever
 * cell it is given.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_NoSurfaceSchedulesCell extends $AutoValue_NoSurfaceSchedulesCell {
  public static final class MoshiJsonAdapter extends JsonAdapter<NoSurfaceSchedulesCell> {
    private static final String[] NAMES = new String[] { "" };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public MoshiJsonAdapter(Moshi moshi) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public NoSurfaceSchedulesCell fromJson(JsonReader jsonReader) throws IOException {
      // Reading throws unless the next token opens an object.
      jsonReader.beginObject();
      while(jsonReader.hasNext()) {
        switch(jsonReader.selectName(OPTIONS)) {
          // An unrecognised name yields -1. Skipping both the name and its value keeps the reader
          // in step for the hasNext check.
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
      // The returned cell is built without any value from the input.
      return new AutoValue_NoSurfaceSchedulesCell();
    }

    @Override
    public void toJson(JsonWriter jsonWriter, NoSurfaceSchedulesCell object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }
  }
}
