/*
 * Converts RouteViewModel to and from a JSON object with routeSummary, timeline and
 * scheduleRequestInfo. None of these is parsed directly here: each is handed to an adapter that
 * Moshi supplies for RouteOverview, a list of RouteCell and a list of ScheduleRequest. Reading
 * accepts the keys in any order and ignores unknown ones. All three must come back non-null, or a
 * single NullPointerException lists the missing names. How each timeline entry is decoded is up to
 * the adapter Moshi resolves for RouteCell.
 */
package com.zenmero.www.zenmero.toucan.model.route;

import com.zenmero.www.zenmero.toucan.ScheduleRequest;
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

public final class KotshiRouteViewModelJsonAdapter extends NamedJsonAdapter<RouteViewModel> {
  /**
   * Case labels 0 to 2 in fromJson index into this list.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("routeSummary",
      "timeline",
      "scheduleRequestInfo");

  private final JsonAdapter<RouteOverview> routeSummaryAdapter;

  private final JsonAdapter<List<RouteCell>> timelineAdapter;

  private final JsonAdapter<List<ScheduleRequest>> scheduleRequestInfoAdapter;

  public KotshiRouteViewModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(RouteViewModel)");
    this.routeSummaryAdapter = moshi.adapter(RouteOverview.class);
    // A parameterized List type lets Moshi build a list adapter around its adapter for RouteCell;
    // the lookup happens once, at construction.
    this.timelineAdapter = moshi.adapter(Types.newParameterizedType(List.class, RouteCell.class));
    this.scheduleRequestInfoAdapter = moshi.adapter(Types.newParameterizedType(List.class, ScheduleRequest.class));
  }

  @Override public void toJson(JsonWriter writer, RouteViewModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("routeSummary");
    routeSummaryAdapter.toJson(writer, value.getRouteSummary());
    writer.name("timeline");
    timelineAdapter.toJson(writer, value.getTimeline());
    writer.name("scheduleRequestInfo");
    scheduleRequestInfoAdapter.toJson(writer, value.getScheduleRequestInfo());
    writer.endObject();
  }

  @Override public RouteViewModel fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    RouteOverview routeSummary_ = null;
    List<RouteCell> timeline_ = null;
    List<ScheduleRequest> scheduleRequestInfo_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        // Each value, null token included, goes to its delegate adapter; the required checks below
        // reject a null result.
        case 0:
          routeSummary_ = routeSummaryAdapter.fromJson(reader);
          break;
        case 1:
          timeline_ = timelineAdapter.fromJson(reader);
          break;
        case 2:
          scheduleRequestInfo_ = scheduleRequestInfoAdapter.fromJson(reader);
          break;
        default:
          // Unmatched names are left unread by selectName, so the name is consumed and its whole
          // value skipped.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    StringBuilder missing_property = null;
    if (routeSummary_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "routeSummary");
    }
    if (timeline_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "timeline");
    }
    // Only a null result fails; an empty list is non-null and passes, e.g. "scheduleRequestInfo":
    // [] is accepted.
    if (scheduleRequestInfo_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "scheduleRequestInfo");
    }
    if (missing_property != null) {
      throw new NullPointerException(missing_property.toString());
    }
    return new RouteViewModel(
        routeSummary_,
        timeline_,
        scheduleRequestInfo_
    );
  }
}
