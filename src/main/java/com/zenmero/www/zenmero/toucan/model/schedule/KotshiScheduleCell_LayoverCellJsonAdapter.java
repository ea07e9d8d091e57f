/*
 * Converts a ScheduleCell.LayoverCell to and from a JSON object of seven keys. Its only structured
 * field, line, goes through a Line adapter that the constructor takes from Moshi. toJson writes
 * all keys in a fixed order. fromJson fills locals in any key order, skips unknown keys and
 * rejects the object unless all seven fields are present and non-null.
 */
package com.zenmero.www.zenmero.toucan.model.schedule;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link ScheduleCell.LayoverCell}.
 */
public final class KotshiScheduleCell_LayoverCellJsonAdapter extends NamedJsonAdapter<ScheduleCell.LayoverCell> {
  private final JsonAdapter<Line> lineAdapter;

  /**
   * Index 0 is "type" through 6 for "line"; the switch in fromJson relies on exactly this order.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "type", "isSurface", "place", "isOvernight", "isLongLayover", "durationInMinutes",
    "line");

  public KotshiScheduleCell_LayoverCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ScheduleCell.LayoverCell)");
    // Resolved once here, so a Moshi instance without an adapter for Line fails at construction.
    lineAdapter = moshi.adapter(Line.class);
  }

  @Override public void toJson(JsonWriter jsonWriter, ScheduleCell.LayoverCell value) throws IOException {
    if(value == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("type");
    jsonWriter.value(value.getType());
    jsonWriter.name("isSurface");
    jsonWriter.value(value.isSurface());
    jsonWriter.name("place");
    jsonWriter.value(value.getPlace());
    jsonWriter.name("isOvernight");
    jsonWriter.value(value.isOvernight());
    jsonWriter.name("isLongLayover");
    jsonWriter.value(value.isLongLayover());
    jsonWriter.name("durationInMinutes");
    jsonWriter.value(value.getDurationInMinutes());
    jsonWriter.name("line");
    lineAdapter.toJson(jsonWriter, value.getLine());
    jsonWriter.endObject();
  }

  @Override public ScheduleCell.LayoverCell fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String type = null;
    // Four primitives each pair with a set-flag: isSurface, isOvernight and isLongLayover default
    // to false, and durationInMinutes defaults to 0. The flag lets {"isSurface":false} be told
    // apart from a missing isSurface.
    boolean isIsSurfaceSet = false;
    boolean isSurface = false;
    String place = null;
    boolean isIsOvernightSet = false;
    boolean isOvernight = false;
    boolean isIsLongLayoverSet = false;
    boolean isLongLayover = false;
    boolean isDurationInMinutesSet = false;
    int durationInMinutes = 0;
    Line line = null;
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
          // A null is consumed without setting the flag, so it is treated exactly like a missing
          // key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isIsSurfaceSet = true;
          // nextBoolean accepts only a JSON true or false; a string such as "true" throws rather
          // than being converted.
          isSurface = reader.nextBoolean();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          place = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isIsOvernightSet = true;
          isOvernight = reader.nextBoolean();
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isIsLongLayoverSet = true;
          isLongLayover = reader.nextBoolean();
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isDurationInMinutesSet = true;
          durationInMinutes = reader.nextInt();
          break;
        case 6:
            // The delegate receives the token directly, including a JSON null; a null result is
            // rejected by the required check after the loop.
            line = lineAdapter.fromJson(reader);
          break;
        default:
            // Consumes the name that selectName left unread, then skips its value.
            reader.nextName();
            reader.skipValue();
      }
    }
    reader.endObject();
    // Every field is required here, place included. Missing fields accumulate, so
    // {"type":"x","place":"p"} throws one NullPointerException naming isSurface, isOvernight,
    // isLongLayover, durationInMinutes and line.
    StringBuilder errorBuilder = null;
    if(type == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "type");
    }
    if(!isIsSurfaceSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isSurface");
    }
    if(place == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "place");
    }
    if(!isIsOvernightSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isOvernight");
    }
    if(!isIsLongLayoverSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isLongLayover");
    }
    if(!isDurationInMinutesSet) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "durationInMinutes");
    }
    if(line == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "line");
    }
    if(errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // Arguments follow the key order of OPTIONS; the three booleans sit next to each other, so
    // swapping any two would compile but change their meaning.
    return new ScheduleCell.LayoverCell(type, isSurface, place, isOvernight, isLongLayover,
        durationInMinutes, line);
  }
}
