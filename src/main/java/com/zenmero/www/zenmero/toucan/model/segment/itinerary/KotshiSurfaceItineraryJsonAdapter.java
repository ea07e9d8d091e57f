/*
 * Converts a surface itinerary to and from JSON with Moshi. The constructor resolves delegates for
 * the icon, the qualified time and date formats, and the two lists. toJson writes all twelve
 * fields in a fixed order. fromJson reads them in any order, checks every field except
 * operatorIconUrl, and constructs the itinerary.
 */
package com.zenmero.www.zenmero.toucan.model.segment.itinerary;

import static com.squareup.moshi.JsonReader.Token.NULL;

import com.zenmero.www.zenmero.toucan.model.LineName;
import com.zenmero.www.zenmero.toucan.model.ScheduleTransitIcon;
import com.zenmero.www.zenmero.toucan.model.TransitIcon;
import com.zenmero.www.zenmero.toucan.moshi.StringLocalDate;
import com.zenmero.www.zenmero.toucan.moshi.StringLocalTime;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSurfaceItineraryJsonAdapter extends NamedJsonAdapter<SurfaceItinerary> {
  /**
   * Positions here are the case numbers in fromJson: itineraryIndex is 0 and transitIcons is 11.
   * Reordering this list requires renumbering the switch.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "itineraryIndex",
    "fallbackIcon",
    "operatorIconUrl",
    "departureTime",
    "arrivalTime",
    "departureDate",
    "arrivalDate",
    "durationInMinutes",
    "numberOfChanges",
    "dayChange",
    "lineNames",
    "transitIcons"
  );

  /**
   * fallbackIcon is required, so a null or absent value read through this adapter ends in an
   * error.
   */
  private final JsonAdapter<TransitIcon> fallbackIconAdapter;

  /**
   * Shared by departure and arrival times. The StringLocalTime qualifier selects the adapter
   * registered for that annotation.
   */
  private final JsonAdapter<LocalTime> localTimeAdapter;

  /**
   * Likewise shared by both dates, and selected by the StringLocalDate qualifier.
   */
  private final JsonAdapter<LocalDate> localDateAdapter;

  private final JsonAdapter<List<LineName>> lineNamesAdapter;

  private final JsonAdapter<List<ScheduleTransitIcon>> transitIconsAdapter;

  /**
   * Delegates are resolved once and reused. The two lists use parameterized List types so their
   * element adapters can be found.
   */
  public KotshiSurfaceItineraryJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SurfaceItinerary)");
    this.fallbackIconAdapter = moshi.adapter(TransitIcon.class);
    this.localTimeAdapter = moshi.adapter(LocalTime.class, StringLocalTime.class);
    this.localDateAdapter = moshi.adapter(LocalDate.class, StringLocalDate.class);
    this.lineNamesAdapter = moshi.adapter(Types.newParameterizedType(List.class, LineName.class));
    this.transitIconsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ScheduleTransitIcon.class));
  }

  @Override
  public void toJson(JsonWriter writer, SurfaceItinerary value) throws IOException {
    // A null itinerary is written as JSON null.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("itineraryIndex");
    writer.value(value.getItineraryIndex());
    writer.name("fallbackIcon");
    fallbackIconAdapter.toJson(writer, value.getFallbackIcon());
    writer.name("operatorIconUrl");
    // operatorIconUrl may be null, since it is the one field fromJson does not require.
    writer.value(value.getOperatorIconUrl());
    writer.name("departureTime");
    localTimeAdapter.toJson(writer, value.getDepartureTime());
    writer.name("arrivalTime");
    localTimeAdapter.toJson(writer, value.getArrivalTime());
    writer.name("departureDate");
    localDateAdapter.toJson(writer, value.getDepartureDate());
    writer.name("arrivalDate");
    localDateAdapter.toJson(writer, value.getArrivalDate());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.name("numberOfChanges");
    writer.value(value.getNumberOfChanges());
    writer.name("dayChange");
    writer.value(value.getDayChange());
    writer.name("lineNames");
    lineNamesAdapter.toJson(writer, value.getLineNames());
    writer.name("transitIcons");
    transitIconsAdapter.toJson(writer, value.getTransitIcons());
    writer.endObject();
  }

  @Override
  public SurfaceItinerary fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null returns null without opening an object.
    if (reader.peek() == NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder errorBuilder = null;
    // Four ints are paired with Done flags, since 0 is a valid reading and cannot signal absence.
    int itineraryIndex = 0;
    boolean itineraryIndexDone = false;
    TransitIcon fallbackIcon = null;
    String operatorIconUrl = null;
    LocalTime departureTime = null;
    LocalTime arrivalTime = null;
    LocalDate departureDate = null;
    LocalDate arrivalDate = null;
    int durationInMinutes = 0;
    boolean durationInMinutesDone = false;
    int numberOfChanges = 0;
    boolean numberOfChangesDone = false;
    int dayChange = 0;
    boolean dayChangeDone = false;
    List<LineName> lineNames = null;
    List<ScheduleTransitIcon> transitIcons = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null index is consumed but leaves the flag false, so it is later reported as
          // missing.
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            itineraryIndex = reader.nextInt();
            itineraryIndexDone = true;
          }
          break;
        case 1:
          // Nested values are read by their delegates. A JSON null yields null here and is caught
          // by the checks below, and a repeated key overwrites the earlier value.
          fallbackIcon = fallbackIconAdapter.fromJson(reader);
          break;
        case 2:
          // operatorIconUrl is read directly as a string and stays null when the value is null or
          // absent, with no error.
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            operatorIconUrl = reader.nextString();
          }
          break;
        case 3:
          departureTime = localTimeAdapter.fromJson(reader);
          break;
        case 4:
          arrivalTime = localTimeAdapter.fromJson(reader);
          break;
        case 5:
          departureDate = localDateAdapter.fromJson(reader);
          break;
        case 6:
          arrivalDate = localDateAdapter.fromJson(reader);
          break;
        case 7:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            durationInMinutes = reader.nextInt();
            durationInMinutesDone = true;
          }
          break;
        case 8:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            numberOfChanges = reader.nextInt();
            numberOfChangesDone = true;
          }
          break;
        case 9:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            dayChange = reader.nextInt();
            dayChangeDone = true;
          }
          break;
        case 10:
          lineNames = lineNamesAdapter.fromJson(reader);
          break;
        case 11:
          transitIcons = transitIconsAdapter.fromJson(reader);
          break;
        // Unknown names are consumed along with their values so the next key reads correctly.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Checks run after endObject so that every missing field is collected into one message.
    if (!itineraryIndexDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "itineraryIndex");
    }
    if (fallbackIcon == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "fallbackIcon");
    }
    if (departureTime == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "departureTime");
    }
    if (arrivalTime == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "arrivalTime");
    }
    if (departureDate == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "departureDate");
    }
    if (arrivalDate == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "arrivalDate");
    }
    if (!durationInMinutesDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "durationInMinutes");
    }
    if (!numberOfChangesDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "numberOfChanges");
    }
    if (!dayChangeDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "dayChange");
    }
    if (lineNames == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "lineNames");
    }
    if (transitIcons == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "transitIcons");
    }
    // For example, an object with numberOfChanges set to null and no transitIcons throws one
    // NullPointerException naming both.
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // Arguments follow the constructor's order, which here matches the key table.
    return new SurfaceItinerary(itineraryIndex, fallbackIcon, operatorIconUrl, departureTime,
      arrivalTime, departureDate, arrivalDate, durationInMinutes, numberOfChanges, dayChange,
      lineNames, transitIcons);
  }
}
