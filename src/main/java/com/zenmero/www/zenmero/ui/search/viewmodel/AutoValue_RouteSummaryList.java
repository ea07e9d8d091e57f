/*
 * Immutable concrete RouteSummaryList with a Moshi adapter that reads and writes a JSON object
 * whose one known key, "results", holds a list of RouteOverview. Reading walks every key in the
 * object. It decodes "results" through a list adapter taken from the supplied Moshi, skips all
 * other keys, and passes the list to the constructor. Writing always emits exactly the one
 * "results" key.
 */
package com.zenmero.www.zenmero.ui.search.viewmodel;

import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class AutoValue_RouteSummaryList extends $AutoValue_RouteSummaryList {

  public static final class MoshiJsonAdapter extends JsonAdapter<RouteSummaryList> {

    private final JsonAdapter<List<RouteOverview>> resultsAdapter;

    /**
     * NAMES and OPTIONS must keep the same order, because the index that selectName returns is
     * used as the case label below.
     */
    private static final String[] NAMES = { "results" };

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public MoshiJsonAdapter(Moshi moshi) {
      this.resultsAdapter = adapter(moshi, Types.newParameterizedType(List.class, RouteOverview.class));
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return  moshi.adapter(type);
    }

    @Override
    public RouteSummaryList fromJson(JsonReader reader)
        throws IOException {

      reader.beginObject();
      // Stays null when the object has no "results" key; if the key appears twice, the last value
      // read wins.
      List<RouteOverview> resultsValue = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {

          case 0: {
            resultsValue = this.resultsAdapter.fromJson(reader);

            break;
          }

          // selectName returns -1 without consuming an unknown name, so the name must be read
          // before its value can be skipped; for {"results":[],"page":2} both "page" and 2 are
          // dropped.
          default: {
            reader.nextName();
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_RouteSummaryList(resultsValue);
    }

    @Override
    public void toJson(JsonWriter writer, RouteSummaryList object)
        throws IOException {

      writer.beginObject();
      writer.name("results");
      this.resultsAdapter.toJson(writer, object.results());
      writer.endObject();
    }
  }
  AutoValue_RouteSummaryList(
      List<RouteOverview> results) {
    super(results);
  }

}
