/*
 * Converts a ScheduleCell.DetailCell to and from a JSON object of ten keys, among them a list of
 * stop names, a Line, a TransitIcon and SurfaceLineDetails. The constructor resolves one delegate
 * adapter per structured field from Moshi. toJson writes all ten keys in a fixed order, either
 * directly or through those delegates. fromJson gathers keys in any order, ignores unknown ones,
 * validates the required set in a single pass and then calls the cell's constructor.
 */
package com.zenmero.www.zenmero.toucan.model.schedule;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.toucan.model.TransitIcon;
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
 * JsonAdapter for {@link ScheduleCell.DetailCell}.
 */
public final class KotshiScheduleCell_DetailCellJsonAdapter extends NamedJsonAdapter<ScheduleCell.DetailCell> {
  /**
   * Requested with the parameterized type List<String>, so Moshi supplies a collection adapter
   * that reads and writes the JSON array.
   */
  private final JsonAdapter<List<String>> stopsAdapter;

  private final JsonAdapter<Line> lineAdapter;

  private final JsonAdapter<TransitIcon> iconAdapter;

  /**
   * Resolved through Moshi like the other delegates, so whichever adapter the Moshi instance
   * provides for SurfaceLineDetails is the one used.
   */
  private final JsonAdapter<ScheduleCell.DetailCell.SurfaceLineDetails> surfaceLineDetailsAdapter;

  /**
   * Positions 0 through 9 match the switch cases in fromJson; for example "fallbackIcon" is 8 and
   * "surfaceLineDetails" is 9.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "type", "hopIndex", "durationInMinutes", "secondaryText", "isOvernight", "stops",
    "iconUrl", "line", "fallbackIcon", "surfaceLineDetails");

  public KotshiScheduleCell_DetailCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ScheduleCell.DetailCell)");
    stopsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    lineAdapter = moshi.adapter(Line.class);
    iconAdapter = moshi.adapter(TransitIcon.class);
    surfaceLineDetailsAdapter = moshi.adapter(ScheduleCell.DetailCell.SurfaceLineDetails.class);
  }

  @Override public void toJson(JsonWriter jsonWriter, ScheduleCell.DetailCell value) throws IOException {
    if(value == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("type");
    jsonWriter.value(value.getType());
    jsonWriter.name("hopIndex");
    jsonWriter.value(value.getHopIndex());
    jsonWriter.name("durationInMinutes");
    jsonWriter.value(value.getDurationInMinutes());
    jsonWriter.name("secondaryText");
    jsonWriter.value(value.getSecondaryText());
    jsonWriter.name("isOvernight");
    // The getter is isOvernight(), and the key written is also "isOvernight", the same name
    // fromJson matches at index 4.
    jsonWriter.value(value.isOvernight());
    jsonWriter.name("stops");
    stopsAdapter.toJson(jsonWriter, value.getStops());
    jsonWriter.name("iconUrl");
    jsonWriter.value(value.getIconUrl());
    jsonWriter.name("line");
    lineAdapter.toJson(jsonWriter, value.getLine());
    jsonWriter.name("fallbackIcon");
    iconAdapter.toJson(jsonWriter, value.getFallbackIcon());
    jsonWriter.name("surfaceLineDetails");
    surfaceLineDetailsAdapter.toJson(jsonWriter, value.getSurfaceLineDetails());
    jsonWriter.endObject();
  }

  @Override public ScheduleCell.DetailCell fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String type = null;
    // hopIndex, durationInMinutes and isOvernight each pair with a set-flag because their
    // defaults, 0 and false, are valid values. Only the flag shows whether the key was present
    // with a non-null value.
    boolean isHopIndexSet = false;
    int hopIndex = 0;
    boolean isDurationInMinutesSet = false;
    int durationInMinutes = 0;
    String secondaryText = null;
    boolean isIsOvernightSet = false;
    boolean isOvernight = false;
    List<String> stops = null;
    String iconUrl = null;
    Line line = null;
    TransitIcon fallbackIcon = null;
    ScheduleCell.DetailCell.SurfaceLineDetails surfaceLineDetails = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          type = reader.nextString();
          break;
        case 1:
          // A null for a primitive key is consumed without setting the flag, so "hopIndex": null
          // fails validation just as an absent key does.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isHopIndexSet = true;
          // nextInt accepts only a number that is an exact int, so a value such as 2.5 throws
          // instead of being truncated.
          hopIndex = reader.nextInt();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isDurationInMinutesSet = true;
          durationInMinutes = reader.nextInt();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          secondaryText = reader.nextString();
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isIsOvernightSet = true;
          isOvernight = reader.nextBoolean();
          break;
        case 5:
          // The list goes to the delegate without a null guard and is not required afterwards, so
          // a missing stops key leaves stops null in the built cell.
          stops = stopsAdapter.fromJson(reader);
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          iconUrl = reader.nextString();
          break;
        case 7:
            line = lineAdapter.fromJson(reader);
          break;
        case 8:
            fallbackIcon = iconAdapter.fromJson(reader);
          break;
        case 9:
            surfaceLineDetails = surfaceLineDetailsAdapter.fromJson(reader);
          break;
        default:
            // Consumes the unmatched name, then discards its value, whatever its shape.
            reader.nextName();
            reader.skipValue();
      }
    }
    reader.endObject();
    // Six fields are required: type, hopIndex, durationInMinutes, isOvernight, line and
    // fallbackIcon. secondaryText, stops, iconUrl and surfaceLineDetails may stay null. Failures
    // share one message, so an object with only "type" throws a single NullPointerException
    // listing the other five.
    StringBuilder errorBuilder = null;
    if(type == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "type");
    }
    if(!isHopIndexSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "hopIndex");
    }
    if(!isDurationInMinutesSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "durationInMinutes");
    }
    if(!isIsOvernightSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isOvernight");
    }
    if(line == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "line");
    }
    if(fallbackIcon == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "fallbackIcon");
    }
    if(errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // Arguments follow the key order of OPTIONS. Swapping the two int arguments would still
    // compile yet mix up hopIndex and durationInMinutes.
    return new ScheduleCell.DetailCell(type, hopIndex, durationInMinutes, secondaryText, isOvernight, stops,
        iconUrl, line, fallbackIcon, surfaceLineDetails);
  }
}
