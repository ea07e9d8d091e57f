/*
 * Concrete SpaceCell value class, paired with a Moshi adapter that reads and writes a SpaceCell as
 * a JSON object with a single "line" key. The constructor passes the line up to the abstract
 * parent, which stores it. The adapter handles only the object wrapper and hands the nested Line
 * to whatever Line adapter the supplied Moshi instance resolves.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.model;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_SpaceCell extends $AutoValue_SpaceCell {
  AutoValue_SpaceCell(
      final Line line) {
    super(line);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SpaceCell> {
    /**
     * Position in this array is the index that selectName returns, so "line" at index 0 must stay
     * matched with case 0 in fromJson.
     */
    private static final String[] NAMES = new String[] {
      "line",
    };

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
    private final JsonAdapter<Line> lineAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The Line adapter is looked up once per adapter instance and then reused for every read and
      // write.
      this.lineAdapter = adapter(moshi, Line.class);
    }

    @Override
    public SpaceCell fromJson(JsonReader reader) throws IOException {
      final JsonReader jsonReader = reader;
      final MoshiJsonAdapter jsonAdapterReference = this;

      // If the object has no "line" key, this stays null and is passed to the constructor
      // unchanged.
      Line line = null;

      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        switch (jsonReader.selectName(OPTIONS)) {
          case 0: {
            line = jsonAdapterReference.lineAdapter.fromJson(jsonReader);
            break;
          }
          // An unmatched key makes selectName return -1 without consuming the name, so nextName
          // must run before skipValue. For example, in {"x":1,"line":{...}} the pair for x is
          // skipped and line is still read.
          default: {
            jsonReader.nextName();
            jsonReader.skipValue();
            break;
          }
        }
      }

      jsonReader.endObject();
      return new AutoValue_SpaceCell(
        line);
    }

    @Override
    public void toJson(JsonWriter writer, SpaceCell value) throws IOException {
      final JsonWriter jsonWriter = writer;
      final SpaceCell valueReference = value;
      jsonWriter.beginObject();
      jsonWriter.name("line");
      // The key is always written, and the value written for it is whatever the Line adapter
      // produces for line().
      this.lineAdapter.toJson(jsonWriter, valueReference.line());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    private static JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
