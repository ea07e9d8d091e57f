/*
 * Converts a layover cell of a ticket to and from a JSON object that holds a type string, three
 * boolean flags, a duration in minutes and a line. Only the line is delegated to another adapter,
 * which is resolved from Moshi in the constructor. Reading accepts keys in any order and ignores
 * unknown ones. Null or absent values are collected across every field, and one
 * NullPointerException names them all before the cell is built.
 */
package com.zenmero.www.zenmero.toucan.model.ticket;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link TicketCell.LayoverCell}.
 */
public final class KotshiTicketCell_LayoverCellJsonAdapter extends NamedJsonAdapter<TicketCell.LayoverCell> {

  /**
   * selectName returns an index into this list, and fromJson's case labels follow it: 1 to 3 are
   * the three flags and 4 is durationInMinutes.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type", "isSurface", "isOvernight", "isLongLayover", "durationInMinutes", "line");

  private final JsonAdapter<Line> lineAdapter;

  public KotshiTicketCell_LayoverCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(TicketCell.LayoverCell)");

    this.lineAdapter = moshi.adapter(Line.class);
  }

  @Override
  public void toJson(JsonWriter writer, TicketCell.LayoverCell value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    // All six keys are always written, in this order; the flags go out as JSON booleans and the
    // duration as a number.
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("isSurface");
    writer.value(value.isSurface());
    writer.name("isOvernight");
    writer.value(value.isOvernight());
    writer.name("isLongLayover");
    writer.value(value.isLongLayover());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.name("line");
    lineAdapter.toJson(writer, value.getLine());
    writer.endObject();
  }

  @Override
  public TicketCell.LayoverCell fromJson(JsonReader reader) throws IOException {
    // Top-level null maps to a null cell, matching toJson's handling of a null value.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String type_ = null;
    // Each of the four primitives is paired with an isSet flag. false and 0 are meaningful values,
    // so only the flag can tell a supplied value from an absent one.
    boolean isSurface_ = false;
    boolean isSurface_isSet = false;
    boolean isOvernight_ = false;
    boolean isOvernight_isSet = false;
    boolean isLongLayover_ = false;
    boolean isLongLayover_isSet = false;
    int durationInMinutes_ = 0;
    boolean durationInMinutes_isSet = false;
    Line line_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null is consumed without setting anything, leaving the field to be flagged as
          // missing in the validation below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            type_ = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextBoolean accepts only true or false, so a quoted "true" or a number here makes
            // the read fail.
            isSurface_ = reader.nextBoolean();
            isSurface_isSet = true;
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            isOvernight_ = reader.nextBoolean();
            isOvernight_isSet = true;
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            isLongLayover_ = reader.nextBoolean();
            isLongLayover_isSet = true;
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // Whole minutes only: nextInt rejects any value that is not exactly representable as
            // an int.
            durationInMinutes_ = reader.nextInt();
            durationInMinutes_isSet = true;
          }
          break;
        case 5:
          // The line adapter reads the token as-is; if it yields null, the line is reported as
          // missing.
          line_ = lineAdapter.fromJson(reader);
          break;
        // -1 marks a name outside OPTIONS. Its value is skipped in full, so nested structures do
        // not leak into later keys.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Validation runs over all six fields before failing. Example: {"type":"a","isSurface":false}
    // reports isOvernight, isLongLayover, durationInMinutes and line together.
    StringBuilder _missingProperties = null;
    if (type_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "type");
    }
    if (!isSurface_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "isSurface");
    }
    if (!isOvernight_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "isOvernight");
    }
    if (!isLongLayover_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "isLongLayover");
    }
    if (!durationInMinutes_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "durationInMinutes");
    }
    if (line_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "line");
    }
    if (_missingProperties != null) {
      throw new NullPointerException(_missingProperties.toString());
    }
    TicketCell.LayoverCell _result = new TicketCell.LayoverCell(type_, isSurface_, isOvernight_, isLongLayover_, durationInMinutes_, line_);
    return _result;
  }
}
