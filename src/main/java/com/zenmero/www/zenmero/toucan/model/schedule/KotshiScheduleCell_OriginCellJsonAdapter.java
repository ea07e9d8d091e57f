/*
 * Converts a ScheduleCell.OriginCell to and from JSON. It uses the same seven keys, delegates and
 * required set as the destination cell adapter in this package and differs only in the type it
 * builds. toJson writes keys in a fixed order, with localTime and line going through delegate
 * adapters. fromJson reads keys in any order, skips unknown ones, checks required fields together
 * and constructs the cell.
 */
package com.zenmero.www.zenmero.toucan.model.schedule;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.toucan.moshi.StringLocalTime;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.threeten.bp.LocalTime;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link ScheduleCell.OriginCell}.
 */
public final class KotshiScheduleCell_OriginCellJsonAdapter extends NamedJsonAdapter<ScheduleCell.OriginCell> {
  /**
   * Uses the StringLocalTime qualifier, so the LocalTime text form is whatever the adapter
   * registered for that qualifier produces and accepts.
   */
  private final JsonAdapter<LocalTime> localTimeAdapter;

  private final JsonAdapter<Line> lineAdapter;

  /**
   * Indices 0 to 6 in this order are what the switch in fromJson matches on.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "type", "primaryText", "airportCode", "terminal", "localTime", "line", "dayChange");

  /**
   * Both delegates are fetched here; a Moshi instance missing either adapter fails at construction
   * rather than at first use.
   */
  public KotshiScheduleCell_OriginCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ScheduleCell.OriginCell)");
    localTimeAdapter = moshi.adapter(LocalTime.class, StringLocalTime.class);
    lineAdapter = moshi.adapter(Line.class);
  }

  @Override public void toJson(JsonWriter jsonWriter, ScheduleCell.OriginCell value) throws IOException {
    if(value == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("type");
    jsonWriter.value(value.getType());
    jsonWriter.name("primaryText");
    jsonWriter.value(value.getPrimaryText());
    jsonWriter.name("airportCode");
    jsonWriter.value(value.getAirportCode());
    jsonWriter.name("terminal");
    jsonWriter.value(value.getTerminal());
    jsonWriter.name("localTime");
    localTimeAdapter.toJson(jsonWriter, value.getLocalTime());
    jsonWriter.name("line");
    lineAdapter.toJson(jsonWriter, value.getLine());
    jsonWriter.name("dayChange");
    jsonWriter.value(value.getDayChange());
    jsonWriter.endObject();
  }

  @Override public ScheduleCell.OriginCell fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String type = null;
    String primaryText = null;
    String airportCode = null;
    String terminal = null;
    LocalTime localTime = null;
    Line line = null;
    // dayChange needs a set-flag since 0 is a valid value: {"dayChange":0} passes the check, while
    // an absent key leaves 0 but fails it.
    boolean isDayChangeSet = false;
    int dayChange = 0;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A null is consumed and the local is left as it was, so a required key sent as null is
          // reported as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          type = reader.nextString();
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          primaryText = reader.nextString();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          airportCode = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          terminal = reader.nextString();
          break;
        case 4:
            // No null guard here; the delegate handles the token itself, and a null result is
            // caught by the check after the loop.
            localTime = localTimeAdapter.fromJson(reader);
          break;
        case 5:
            line = lineAdapter.fromJson(reader);
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isDayChangeSet = true;
          dayChange = reader.nextInt();
          break;
        default:
            // An unmatched name must be consumed before its value can be skipped.
            reader.nextName();
            reader.skipValue();
      }
    }
    reader.endObject();
    // type, primaryText, localTime, line and dayChange are required; airportCode and terminal are
    // not. {"type":"o","primaryText":"p","dayChange":1} throws one NullPointerException naming
    // localTime and line.
    StringBuilder errorBuilder = null;
    if(type == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "type");
    }
    if(primaryText == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "primaryText");
    }
    if(localTime == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "localTime");
    }
    if(line == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "line");
    }
    if(!isDayChangeSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "dayChange");
    }
    if(errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // Argument order mirrors the key order of OPTIONS, so the parsed locals land in matching
    // constructor slots.
    return new ScheduleCell.OriginCell(type, primaryText, airportCode, terminal, localTime, line, dayChange);
  }
}
