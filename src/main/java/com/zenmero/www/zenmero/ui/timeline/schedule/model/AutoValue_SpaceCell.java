/*
 * Concrete value class for SpaceCell, plus a Moshi adapter that maps it to and from a JSON object
 * with a single "line" key. Reading walks the object's keys, decodes "line" with the Line adapter,
 * skips every other key, and builds the instance from whatever was found. Writing always emits the
 * "line" key. The Line adapter is looked up from the Moshi instance once, in the adapter's
 * constructor, and reused for every call.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.model;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_SpaceCell extends $AutoValue_SpaceCell {
  AutoValue_SpaceCell(
      Line line) {
    super(line);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SpaceCell> {
    /**
     * The order of NAMES sets the index that selectName returns, so "line" is index 0 and is
     * handled by case 0 below.
     */
    private static final String[] NAMES = {"line"};

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Line> lineAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.lineAdapter = adapter(moshi, Line.class);
    }

    @Override
    public SpaceCell fromJson(JsonReader in) throws IOException {
      in.beginObject();
      // Stays null when the object has no "line" key, and that null is passed to the constructor
      // as is.
      Line line = null;
      while (in.hasNext()) {
        switch (in.selectName(OPTIONS)) {
          case 0:
            line = lineAdapter.fromJson(in);
            break;

          default:
            // selectName returns -1 for an unknown name without consuming it, so the name is read
            // here and its value skipped before the loop moves on to the next key.
            in.nextName();
            in.skipValue();
        }
      }
      in.endObject();

      return new AutoValue_SpaceCell(line);
    }

    @Override
    public void toJson(JsonWriter w, SpaceCell o) throws IOException {
      w.beginObject();
      w.name("line");
      lineAdapter.toJson(w, o.line());
      w.endObject();
    }

    @SuppressWarnings("unchecked")
    private <T> JsonAdapter<T> adapter(Moshi moshi, Type type) {
      // Unchecked: the caller's type parameter must match the Type passed in, here Line.class.
      return moshi.adapter(type);
    }

  }
}
