/*
 * Converts a detail cell of a ticket to and from a JSON object with seven keys. Two of them, line
 * and fallbackIcon, go through adapters taken from Moshi in the constructor. fromJson reads keys
 * in any order, treats JSON null the same as an absent key, and skips unknown names. It then
 * validates all required fields at once, throwing a single NullPointerException that lists every
 * gap. iconUrl is the one key that may stay null in the result.
 */
package com.zenmero.www.zenmero.toucan.model.ticket;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.toucan.model.TransitIcon;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link TicketCell.DetailCell}.
 */
public final class KotshiTicketCell_DetailCellJsonAdapter extends NamedJsonAdapter<TicketCell.DetailCell> {

  /**
   * Case numbers in fromJson are positions in this list, so 0 is type and 6 is fallbackIcon. Any
   * reordering here must be matched there.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type", "durationInMinutes", "secondaryText", "isOvernight", "iconUrl", "line", "fallbackIcon");

  private final JsonAdapter<Line> lineAdapter;
  private final JsonAdapter<TransitIcon> iconAdapter;

  public KotshiTicketCell_DetailCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(TicketCell.DetailCell)");

    this.lineAdapter = moshi.adapter(Line.class);
    // Both adapters are looked up once per instance and reused for every read and write.
    this.iconAdapter = moshi.adapter(TransitIcon.class);
  }

  @Override
  public void toJson(JsonWriter writer, TicketCell.DetailCell value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    // Keys are written in one fixed order; durationInMinutes and isOvernight are written as a JSON
    // number and a boolean.
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.name("secondaryText");
    writer.value(value.getSecondaryText());
    writer.name("isOvernight");
    writer.value(value.isOvernight());
    writer.name("iconUrl");
    writer.value(value.getIconUrl());
    writer.name("line");
    lineAdapter.toJson(writer, value.getLine());
    writer.name("fallbackIcon");
    iconAdapter.toJson(writer, value.getFallbackIcon());
    writer.endObject();
  }

  @Override
  public TicketCell.DetailCell fromJson(JsonReader reader) throws IOException {
    // A JSON null at the top level is consumed and returned as a null cell.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String type_ = null;
    // The two primitives, durationInMinutes and isOvernight, each carry an isSet flag, since their
    // defaults 0 and false are legitimate values and cannot mark absence.
    int durationInMinutes_ = 0;
    boolean durationInMinutes_isSet = false;
    String secondaryText_ = null;
    boolean isOvernight_ = false;
    boolean isOvernight_isSet = false;
    String iconUrl_ = null;
    Line line_ = null;
    TransitIcon fallbackIcon_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // JSON null is swallowed and the field stays unset, so it is reported later as missing
          // instead of failing mid-read.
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
            // nextInt rejects a fractional or out-of-range number, so {"durationInMinutes":2.5}
            // fails here rather than being truncated.
            durationInMinutes_ = reader.nextInt();
            durationInMinutes_isSet = true;
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            secondaryText_ = reader.nextString();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            isOvernight_ = reader.nextBoolean();
            isOvernight_isSet = true;
          }
          break;
        case 4:
          // iconUrl accepts null and is never checked below, so a cell can be built with a null
          // iconUrl while every other field is required.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            iconUrl_ = reader.nextString();
          }
          break;
        case 5:
          // The nested adapters receive the token unchanged, null included; a null result is
          // caught by the checks after the loop.
          line_ = lineAdapter.fromJson(reader);
          break;
        case 6:
          fallbackIcon_ = iconAdapter.fromJson(reader);
          break;
        // Unknown keys are consumed by both nextName and skipValue, which keeps the reader aligned
        // for the next key.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // All required fields are checked before throwing. Example: {"type":"t","isOvernight":true}
    // reports durationInMinutes, secondaryText, line and fallbackIcon in one message.
    StringBuilder _missingProperties = null;
    if (type_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "type");
    }
    if (!durationInMinutes_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "durationInMinutes");
    }
    if (secondaryText_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "secondaryText");
    }
    if (!isOvernight_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "isOvernight");
    }
    if (line_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "line");
    }
    if (fallbackIcon_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "fallbackIcon");
    }
    if (_missingProperties != null) {
      throw new NullPointerException(_missingProperties.toString());
    }
    TicketCell.DetailCell _result = new TicketCell.DetailCell(type_, durationInMinutes_, secondaryText_, isOvernight_, iconUrl_, line_, fallbackIcon_);
    return _result;
  }
}
