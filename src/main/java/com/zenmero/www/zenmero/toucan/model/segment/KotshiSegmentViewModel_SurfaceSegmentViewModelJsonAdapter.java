/*
 * Converts a surface segment view model to and from JSON with Moshi. The constructor looks up one
 * delegate adapter per nested type from the given Moshi, once. toJson writes every field in a
 * fixed order. fromJson reads keys in any order into locals, checks the required ones after the
 * object closes, and then builds the model through its constructor. Both directions share the
 * delegate fields, and the key table drives the reader's switch.
 */
package com.zenmero.www.zenmero.toucan.model.segment;

import static com.squareup.moshi.JsonReader.Token.NULL;

import com.zenmero.www.zenmero.toucan.ScheduleRequest;
import com.zenmero.www.zenmero.toucan.model.ActionLink;
import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.toucan.model.TicketSummary;
import com.zenmero.www.zenmero.toucan.model.TransitImage;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.SurfaceItinerary;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSegmentViewModel_SurfaceSegmentViewModelJsonAdapter extends NamedJsonAdapter<SegmentViewModel.SurfaceSegmentViewModel> {
  /**
   * Keys are matched by position: selectName returns the index in this list, so the case numbers
   * in fromJson must follow this exact order. Inserting a key in the middle shifts every later
   * case.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "route",
    "segment",
    "fromPlace",
    "toPlace",
    "overview",
    "scheduleRequest",
    "actionLinks",
    "frequencyPerWeek",
    "timeline",
    "tickets",
    "carriers",
    "images",
    "itineraries"
  );

  /**
   * Shared by fromPlace and toPlace, since both hold the same type.
   */
  private final JsonAdapter<SegmentPlace> placeAdapter;

  private final JsonAdapter<SegmentOverview> overviewAdapter;

  private final JsonAdapter<ScheduleRequest> scheduleRequestAdapter;

  private final JsonAdapter<List<ActionLink>> actionLinksAdapter;

  private final JsonAdapter<List<SegmentCell>> timelineAdapter;

  private final JsonAdapter<List<TicketSummary>> ticketsAdapter;

  private final JsonAdapter<List<CarrierSummary>> carriersAdapter;

  private final JsonAdapter<List<TransitImage>> imagesAdapter;

  private final JsonAdapter<List<SurfaceItinerary>> itinerariesAdapter;

  /**
   * Delegates are looked up once here and reused on every call. The list adapters need a
   * parameterized List type so Moshi can resolve the element adapter.
   */
  public KotshiSegmentViewModel_SurfaceSegmentViewModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SegmentViewModel.SurfaceSegmentViewModel)");
    this.placeAdapter = moshi.adapter(SegmentPlace.class);
    this.overviewAdapter = moshi.adapter(SegmentOverview.class);
    this.scheduleRequestAdapter = moshi.adapter(ScheduleRequest.class);
    this.actionLinksAdapter = moshi.adapter(Types.newParameterizedType(List.class, ActionLink.class));
    this.timelineAdapter = moshi.adapter(Types.newParameterizedType(List.class, SegmentCell.class));
    this.ticketsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TicketSummary.class));
    this.carriersAdapter = moshi.adapter(Types.newParameterizedType(List.class, CarrierSummary.class));
    this.imagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TransitImage.class));
    this.itinerariesAdapter = moshi.adapter(Types.newParameterizedType(List.class, SurfaceItinerary.class));
  }

  @Override
  public void toJson(JsonWriter writer, SegmentViewModel.SurfaceSegmentViewModel value) throws IOException {
    // A null model becomes JSON null rather than an empty object.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("route");
    // route and segment are written as plain numbers and read back with nextInt in fromJson.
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
    // scheduleRequest, frequencyPerWeek and itineraries may be null, because fromJson does not
    // require them.
    scheduleRequestAdapter.toJson(writer, value.getScheduleRequest());
    writer.name("actionLinks");
    actionLinksAdapter.toJson(writer, value.getActionLinks());
    writer.name("frequencyPerWeek");
    writer.value(value.getFrequencyPerWeek());
    writer.name("timeline");
    timelineAdapter.toJson(writer, value.getTimeline());
    writer.name("tickets");
    ticketsAdapter.toJson(writer, value.getTickets());
    writer.name("carriers");
    carriersAdapter.toJson(writer, value.getCarriers());
    writer.name("images");
    imagesAdapter.toJson(writer, value.getImages());
    writer.name("itineraries");
    itinerariesAdapter.toJson(writer, value.getItineraries());
    writer.endObject();
  }

  @Override
  public SegmentViewModel.SurfaceSegmentViewModel fromJson(JsonReader reader) throws IOException {
    // A JSON null at the top gives a null model without opening an object.
    if (reader.peek() == NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Each of the two int indexes carries a Done flag because 0 is a valid index and cannot mark
    // absence. Every other local starts as null, and null there means missing.
    int routeIndex = 0;
    boolean routeDone = false;
    StringBuilder errorBuilder = null;
    int segmentIndex = 0;
    boolean segmentDone = false;
    SegmentPlace fromPlace = null;
    SegmentPlace toPlace = null;
    SegmentOverview overview = null;
    ScheduleRequest scheduleRequest = null;
    List<ActionLink> actionLinks = null;
    Integer frequencyPerWeek = null;
    List<SegmentCell> timeline = null;
    List<TicketSummary> tickets = null;
    List<CarrierSummary> carriers = null;
    List<TransitImage> images = null;
    List<SurfaceItinerary> itineraries = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null for route is consumed but leaves routeDone false, so {"route": null} fails
          // later exactly as if the key were absent.
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            routeIndex = reader.nextInt();
            routeDone = true;
          }
          break;
        case 1:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            segmentIndex = reader.nextInt();
            segmentDone = true;
          }
          break;
        case 2:
          // A repeated key overwrites the earlier value, so the last occurrence wins.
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
          actionLinks = actionLinksAdapter.fromJson(reader);
          break;
        case 7:
          // frequencyPerWeek is a boxed Integer that stays null when absent or null, and it is not
          // checked below.
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            frequencyPerWeek = reader.nextInt();
          }
          break;
        case 8:
          timeline = timelineAdapter.fromJson(reader);
          break;
        case 9:
          tickets = ticketsAdapter.fromJson(reader);
          break;
        case 10:
          carriers = carriersAdapter.fromJson(reader);
          break;
        case 11:
          images = imagesAdapter.fromJson(reader);
          break;
        case 12:
          itineraries = itinerariesAdapter.fromJson(reader);
          break;
        // For an unknown key the name is still pending, so it is consumed and its value skipped.
        // This keeps the reader aligned for the next key.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Required checks run only after the whole object is read, so every missing field is gathered
    // into one message instead of stopping at the first.
    if (!routeDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "route");
    }
    if (!segmentDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "segment");
    }
    if (fromPlace == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "fromPlace");
    }
    if (toPlace == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "toPlace");
    }
    if (overview == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "overview");
    }
    if (actionLinks == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "actionLinks");
    }
    if (timeline == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "timeline");
    }
    if (tickets == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "tickets");
    }
    if (carriers == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "carriers");
    }
    if (images == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "images");
    }
    // For example, input that lacks fromPlace and sets images to null ends here with one
    // NullPointerException naming both fields. Callers therefore see a NullPointerException, not a
    // Moshi data exception.
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // Arguments are passed in the key table's order. The route and segment values go in as
    // routeIndex and segmentIndex.
    return new SegmentViewModel.SurfaceSegmentViewModel(
      routeIndex, segmentIndex, fromPlace, toPlace, overview, scheduleRequest, actionLinks,
      frequencyPerWeek, timeline, tickets, carriers, images, itineraries);
  }
}
