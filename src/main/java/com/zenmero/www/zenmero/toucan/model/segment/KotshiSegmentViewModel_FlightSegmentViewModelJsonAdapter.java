/*
 * Converts flight segment view models to and from JSON, combining two integer indexes with nested
 * places, an overview, a schedule request, and lists of action links and itineraries. Each nested
 * value goes through an adapter obtained from Moshi in the constructor, and a single SegmentPlace
 * adapter serves both fromPlace and toPlace. fromJson collects values in any key order and skips
 * unknown keys. It then requires route, segment, fromPlace, toPlace, overview and actionLinks,
 * while scheduleRequest and scheduleCells may stay null. toJson writes all eight keys in the same
 * order as OPTIONS.
 */
package com.zenmero.www.zenmero.toucan.model.segment;

import com.zenmero.www.zenmero.toucan.ScheduleRequest;
import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.AirItinerary;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link SegmentViewModel.FlightSegmentViewModel}.
 */
public final class KotshiSegmentViewModel_FlightSegmentViewModelJsonAdapter extends NamedJsonAdapter<SegmentViewModel.FlightSegmentViewModel> {
  /**
   * Case indexes run from route at 0 to scheduleCells at 7, so inserting a key here shifts every
   * later index in the switch.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
          "route", "segment", "fromPlace", "toPlace", "overview", "scheduleRequest", "actionLinks", "scheduleCells");

  private final JsonAdapter<SegmentPlace> placeAdapter;
  private final JsonAdapter<SegmentOverview> overviewAdapter;
  private final JsonAdapter<ScheduleRequest> scheduleRequestAdapter;
  private final JsonAdapter<List<ActionLink>> actionLinksAdapter;
  private final JsonAdapter<List<AirItinerary>> scheduleCellsAdapter;

  public KotshiSegmentViewModel_FlightSegmentViewModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SegmentViewModel.FlightSegmentViewModel)");
    this.placeAdapter = moshi.adapter(SegmentPlace.class);
    this.overviewAdapter = moshi.adapter(SegmentOverview.class);
    this.scheduleRequestAdapter = moshi.adapter(ScheduleRequest.class);
    // Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
    // decodes each element as an ActionLink.
    this.actionLinksAdapter = moshi.adapter(Types.newParameterizedType(List.class, ActionLink.class));
    this.scheduleCellsAdapter = moshi.adapter(Types.newParameterizedType(List.class, AirItinerary.class));
  }

  @Override
  public void toJson(JsonWriter writer,
                     SegmentViewModel.FlightSegmentViewModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("route");
    writer.value(value.getRoute());
    writer.name("segment");
    writer.value(value.getSegment());
    writer.name("fromPlace");
    placeAdapter.toJson(writer, value.getFromPlace());
    writer.name("toPlace");
    placeAdapter.toJson(writer, value.getToPlace());
    writer.name("overview");
    overviewAdapter.toJson(writer, value.getOverview());
    writer.name("scheduleRequest");
    scheduleRequestAdapter.toJson(writer, value.getScheduleRequest());
    writer.name("actionLinks");
    actionLinksAdapter.toJson(writer, value.getActionLinks());
    writer.name("scheduleCells");
    scheduleCellsAdapter.toJson(writer, value.getScheduleCells());
    writer.endObject();
  }

  @Override
  public SegmentViewModel.FlightSegmentViewModel fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    // route and segment are primitives, so each has an isSet flag to tell a read 0 apart from a
    // key that never appeared or was null.
    int route = 0;
    boolean route_isSet = false;
    int segment = 0;
    boolean segment_isSet = false;
    SegmentPlace fromPlace = null;
    SegmentPlace toPlace = null;
    SegmentOverview overview = null;
    ScheduleRequest scheduleRequest = null;
    List<ActionLink> actionLinks = null;
    List<AirItinerary> scheduleCells = null;
    StringBuilder error = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            // A null route is consumed without setting the flag, so {"route":null} fails the check
            // below just as an absent route does.
            route = reader.nextInt();
            route_isSet = true;
          } else {
            reader.nextNull();
          }
          break;

        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            segment = reader.nextInt();
            segment_isSet = true;
          } else {
            reader.nextNull();
          }
          break;

        case 2:
          // Both places go through the same placeAdapter, and a repeated fromPlace key replaces
          // the earlier value.
          fromPlace = placeAdapter.fromJson(reader);
          break;

        case 3:
          toPlace = placeAdapter.fromJson(reader);
          break;

        case 4:
          overview = overviewAdapter.fromJson(reader);
          break;

        case 5:
          scheduleRequest = scheduleRequestAdapter.fromJson(reader);
          break;

        case 6:
          // The list is stored as returned, so an empty array still counts as present; only a null
          // result fails the actionLinks check.
          actionLinks = actionLinksAdapter.fromJson(reader);
          break;

        case 7:
          scheduleCells = scheduleCellsAdapter.fromJson(reader);
          break;

        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    // The checks append names in this order, so for {} the message covers route, segment,
    // fromPlace, toPlace, overview and actionLinks.
    if (!route_isSet) {
      error = KotshiUtils.appendNullableError(error, "route");
    }

    if (!segment_isSet) {
      error = KotshiUtils.appendNullableError(error, "segment");
    }

    if (fromPlace == null) {
      error = KotshiUtils.appendNullableError(error, "fromPlace");
    }
    if (toPlace == null) {
      error = KotshiUtils.appendNullableError(error, "toPlace");
    }
    if (overview == null) {
      error = KotshiUtils.appendNullableError(error, "overview");
    }
    if (actionLinks == null) {
      error = KotshiUtils.appendNullableError(error, "actionLinks");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // scheduleRequest and scheduleCells are passed through unchecked, so they may be null here.
    return new SegmentViewModel.FlightSegmentViewModel(
            route,
            segment,
            fromPlace,
            toPlace,
            overview,
            scheduleRequest,
            actionLinks,
            scheduleCells
    );
  }
}
