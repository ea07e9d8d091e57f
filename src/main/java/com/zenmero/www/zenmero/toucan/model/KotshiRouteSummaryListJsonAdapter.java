/*
 * Converts RouteSummaryList to and from a JSON object whose only recognised key, "results", holds
 * a list of RouteOverview. The list is written and read by a Moshi adapter obtained once in the
 * constructor, while this class handles the surrounding object, skips unknown keys and checks that
 * the required property is present.
 */
package com.zenmero.www.zenmero.toucan.model;

import com.zenmero.www.zenmero.toucan.model.search.RouteOverview;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiRouteSummaryListJsonAdapter extends NamedJsonAdapter<RouteSummaryList> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("results");
    private final JsonAdapter<List<RouteOverview>> routeOverviewListAdapter;

    public KotshiRouteSummaryListJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(RouteSummaryList)");
        // Built for List<RouteOverview>, so each element goes through whatever adapter the
        // supplied Moshi resolves for RouteOverview.
        this.routeOverviewListAdapter = moshi.adapter(Types.newParameterizedType(List.class, RouteOverview.class));
    }

    @Override
    public void toJson(JsonWriter jsonWriter, RouteSummaryList value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("results");
        this.routeOverviewListAdapter.toJson(jsonWriter, value.getResults());
        jsonWriter.endObject();
    }

    @Override
    public RouteSummaryList fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        List<RouteOverview> results = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // Any exception raised while reading an element propagates from this call. A
                    // null result is reported below as a missing key, while an empty array gives
                    // an empty list and passes.
                    results = this.routeOverviewListAdapter.fromJson(reader);
                    break;
                // selectName leaves an unmatched name unread, so nextName must consume it before
                // skipValue discards its value.
                case -1:
                // Unknown name, skip it.
                    reader.nextName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        StringBuilder error = null;
        // results is required, and the loop leaves it null when the key is absent, so such input
        // ends in a NullPointerException naming "results".
        if (results== null) {
            error = KotshiUtils.appendNullableError(error, "results");
        }
        if (error != null) throw new NullPointerException(error.toString());
        return new RouteSummaryList(
                results
        );
    }
}
