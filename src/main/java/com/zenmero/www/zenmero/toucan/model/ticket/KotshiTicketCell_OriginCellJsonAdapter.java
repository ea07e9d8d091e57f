/*
 * Converts an origin cell of a ticket to and from a JSON object with the same five keys a
 * destination cell uses: type, primaryText, localTime, line and dayChange. localTime is handled by
 * the adapter Moshi registers for LocalDateTime under the StringLocalDateTime qualifier, and line
 * by the Line adapter. fromJson accepts keys in any order and skips unknown ones. It then throws
 * one NullPointerException that lists every required field left absent or null.
 */
package com.zenmero.www.zenmero.toucan.model.ticket;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.toucan.moshi.StringLocalDateTime;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.threeten.bp.LocalDateTime;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link TicketCell.OriginCell}.
 */
public final class KotshiTicketCell_OriginCellJsonAdapter extends NamedJsonAdapter<TicketCell.OriginCell> {

  /**
   * Positions here are the case numbers in fromJson; dayChange is index 4, and changing the order
   * means renumbering those cases.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type", "primaryText", "localTime", "line", "dayChange");

  private final JsonAdapter<LocalDateTime> localTimeAdapter;
  private final JsonAdapter<Line> lineAdapter;

  public KotshiTicketCell_OriginCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(TicketCell.OriginCell)");

    // The qualifier makes Moshi choose the LocalDateTime adapter bound to StringLocalDateTime; an
    // unqualified lookup could resolve a different adapter.
    this.localTimeAdapter = moshi.adapter(LocalDateTime.class, StringLocalDateTime.class);
    this.lineAdapter = moshi.adapter(Line.class);
  }

  @Override
  public void toJson(JsonWriter writer, TicketCell.OriginCell value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    // The output always has all five keys in this order; dayChange is written as a plain number.
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("primaryText");
    writer.value(value.getPrimaryText());
    writer.name("localTime");
    localTimeAdapter.toJson(writer, value.getLocalTime());
    writer.name("line");
    lineAdapter.toJson(writer, value.getLine());
    writer.name("dayChange");
    writer.value(value.getDayChange());
    writer.endObject();
  }

  @Override
  public TicketCell.OriginCell fromJson(JsonReader reader) throws IOException {
    // A JSON null at the top level is consumed and returned as a null cell.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String type_ = null;
    String primaryText_ = null;
    LocalDateTime localTime_ = null;
    Line line_ = null;
    // dayChange needs the separate isSet flag because 0 is a real value and cannot stand for
    // absence.
    int dayChange_ = 0;
    boolean dayChange_isSet = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // Explicit nulls are consumed but do not fail the read immediately; the field stays null
          // and is reported after the loop.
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
            primaryText_ = reader.nextString();
          }
          break;
        case 2:
          // The token goes to the qualified adapter unchanged, null included; a null result is
          // treated as missing.
          localTime_ = localTimeAdapter.fromJson(reader);
          break;
        case 3:
          line_ = lineAdapter.fromJson(reader);
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            dayChange_ = reader.nextInt();
            dayChange_isSet = true;
          }
          break;
        // Unrecognised keys have both their name and their entire value consumed, so the loop
        // resumes at the next key.
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Collecting before throwing gives one complete error. Example:
    // {"primaryText":"p","localTime":null} reports type, localTime, line and dayChange.
    StringBuilder _missingProperties = null;
    if (type_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "type");
    }
    if (primaryText_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "primaryText");
    }
    if (localTime_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "localTime");
    }
    if (line_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "line");
    }
    if (!dayChange_isSet) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "dayChange");
    }
    if (_missingProperties != null) {
      throw new NullPointerException(_missingProperties.toString());
    }
    TicketCell.OriginCell _result = new TicketCell.OriginCell(type_, primaryText_, localTime_, line_, dayChange_);
    return _result;
  }
}
