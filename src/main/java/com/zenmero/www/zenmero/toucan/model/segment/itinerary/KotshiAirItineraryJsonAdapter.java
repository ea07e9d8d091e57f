/*
 * Converts an air itinerary to and from JSON with Moshi. Times and operating days go through
 * delegate adapters chosen by qualifier annotations, while the other fields are written and read
 * directly. fromJson gathers keys in any order, then reports every missing required field in a
 * single exception before building the itinerary.
 */
package com.zenmero.www.zenmero.toucan.model.segment.itinerary;

import static com.squareup.moshi.JsonReader.Token.NULL;

import com.zenmero.www.zenmero.toucan.model.OperatingDays;
import com.zenmero.www.zenmero.toucan.moshi.OperatingDaysBitMask;
import com.zenmero.www.zenmero.toucan.moshi.StringLocalTime;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.EnumSet;

import org.threeten.bp.LocalTime;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAirItineraryJsonAdapter extends NamedJsonAdapter<AirItinerary> {
  /**
   * The order must match the case numbers in fromJson, because selectName returns positions in
   * this list.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "operatorIconUrl",
    "departureTime",
    "arrivalTime",
    "durationInMinutes",
    "numberOfStops",
    "dayChange",
    "itineraryIndex",
    "operatingDays"
  );

  /**
   * Used for both departure and arrival times. The StringLocalTime qualifier makes Moshi pick the
   * adapter registered for that annotation rather than a plain LocalTime adapter.
   */
  private final JsonAdapter<LocalTime> localTimeAdapter;

  private final JsonAdapter<EnumSet<OperatingDays>> operatingDaysAdapter;

  public KotshiAirItineraryJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(AirItinerary)");
    this.localTimeAdapter = moshi.adapter(LocalTime.class, StringLocalTime.class);
    // The EnumSet type is built as a parameterized type and paired with the OperatingDaysBitMask
    // qualifier, so the adapter registered for that qualifier is used.
    this.operatingDaysAdapter = moshi.adapter(Types.newParameterizedType(EnumSet.class, OperatingDays.class), OperatingDaysBitMask.class);
  }

  @Override
  public void toJson(JsonWriter writer, AirItinerary value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("operatorIconUrl");
    // operatorIconUrl is the only field fromJson leaves optional, so it may be written as null.
    writer.value(value.getOperatorIconUrl());
    writer.name("departureTime");
    localTimeAdapter.toJson(writer, value.getDepartureTime());
    writer.name("arrivalTime");
    localTimeAdapter.toJson(writer, value.getArrivalTime());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.name("numberOfStops");
    writer.value(value.getNumberOfStops());
    writer.name("dayChange");
    writer.value(value.getDayChange());
    writer.name("itineraryIndex");
    writer.value(value.getItineraryIndex());
    writer.name("operatingDays");
    operatingDaysAdapter.toJson(writer, value.getOperatingDays());
    writer.endObject();
  }

  @Override
  public AirItinerary fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null yields a null itinerary.
    if (reader.peek() == NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder errorBuilder = null;
    String operatorIconUrl = null;
    LocalTime departureTime = null;
    LocalTime arrivalTime = null;
    // Each int has a Done flag because its default of 0 is a legal value. A flag turns true only
    // when a non-null number was read.
    int durationInMinutes = 0;
    boolean durationInMinutesDone = false;
    int numberOfStops = 0;
    boolean numberOfStopsDone = false;
    int dayChange = 0;
    boolean dayChangeDone = false;
    int itineraryIndex = 0;
    boolean itineraryIndexDone = false;
    EnumSet<OperatingDays> operatingDays = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null leaves operatorIconUrl null without any error.
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            operatorIconUrl = reader.nextString();
          }
          break;
        case 1:
          departureTime = localTimeAdapter.fromJson(reader);
          break;
        case 2:
          arrivalTime = localTimeAdapter.fromJson(reader);
          break;
        case 3:
          // A null durationInMinutes is consumed but leaves the flag false, so
          // {"durationInMinutes": null} fails the same way as a missing key.
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            durationInMinutes = reader.nextInt();
            durationInMinutesDone = true;
          }
          break;
        case 4:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            numberOfStops = reader.nextInt();
            numberOfStopsDone = true;
          }
          break;
        case 5:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            dayChange = reader.nextInt();
            dayChangeDone = true;
          }
          break;
        case 6:
          if (reader.peek() == NULL) {
            reader.nextNull();
          } else {
            itineraryIndex = reader.nextInt();
            itineraryIndexDone = true;
          }
          break;
        case 7:
          // A JSON null here yields a null set, which the check after the loop reports.
          operatingDays = operatingDaysAdapter.fromJson(reader);
          break;
        // Unknown keys are consumed together with their values, so parsing continues at the next
        // key.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // All checks run after endObject so that one message lists every absent field. For example, an
    // object missing dayChange and operatingDays throws once, naming both.
    if (departureTime == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "departureTime");
    }
    if (arrivalTime == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "arrivalTime");
    }
    if (!durationInMinutesDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "durationInMinutes");
    }
    if (!numberOfStopsDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "numberOfStops");
    }
    if (!dayChangeDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "dayChange");
    }
    if (!itineraryIndexDone) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "itineraryIndex");
    }
    if (operatingDays == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "operatingDays");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new AirItinerary(operatorIconUrl, departureTime, arrivalTime, durationInMinutes, numberOfStops, dayChange, itineraryIndex, operatingDays);
  }
}
