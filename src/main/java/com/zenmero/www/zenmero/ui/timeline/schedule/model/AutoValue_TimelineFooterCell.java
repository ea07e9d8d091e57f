/*
 * Concrete value class for TimelineFooterCell, plus a Moshi adapter that maps it to and from a
 * JSON object with one "totalDuration" key holding an integer. The decoder collects that key into
 * a local, skips all others and constructs the cell. The encoder always writes the key from
 * totalDuration(). The Integer adapter is resolved once per adapter instance.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_TimelineFooterCell extends $AutoValue_TimelineFooterCell {
  AutoValue_TimelineFooterCell(
      Integer totalDuration) {
    super(totalDuration);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TimelineFooterCell> {
    private static final String[] NAMES = {"totalDuration"};

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Integer> totalDurationAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.totalDurationAdapter = adapter(moshi, Integer.class);
    }

    @Override
    public TimelineFooterCell fromJson(JsonReader in) throws IOException {
      in.beginObject();
      // Left null if the key is absent, so a footer read from JSON can hold a null duration. A
      // footer made through create cannot.
      Integer totalDuration = null;
      while (in.hasNext()) {
        switch (in.selectName(OPTIONS)) {
          case 0:
            totalDuration = totalDurationAdapter.fromJson(in);
            break;

          default:
            // Unknown keys are not consumed by selectName, so the name and then its whole value
            // are skipped explicitly. Nested objects and arrays are skipped too.
            in.nextName();
            in.skipValue();
        }
      }
      in.endObject();

      return new AutoValue_TimelineFooterCell(totalDuration);
    }

    @Override
    public void toJson(JsonWriter w, TimelineFooterCell o) throws IOException {
      w.beginObject();
      w.name("totalDuration");
      // Whatever totalDuration() returns is handed to the Integer adapter unchanged.
      totalDurationAdapter.toJson(w, o.totalDuration());
      w.endObject();
    }

    @SuppressWarnings("unchecked")
    private <T> JsonAdapter<T> adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

  }
}
