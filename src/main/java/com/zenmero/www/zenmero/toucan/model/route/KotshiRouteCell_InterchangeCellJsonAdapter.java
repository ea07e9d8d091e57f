/*
 * Converts RouteCell.InterchangeCell values to and from JSON objects holding type, line and
 * primaryText, all three required. Serialization writes the three keys in a fixed order, with line
 * handled by Moshi's Line adapter. Parsing gathers the keys in any order and drops unrecognised
 * ones. It then throws once, naming each absent property, if any of the three is missing or null.
 */
package com.zenmero.www.zenmero.toucan.model.route;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiRouteCell_InterchangeCellJsonAdapter extends NamedJsonAdapter<RouteCell.InterchangeCell> {
  /**
   * fromJson's case numbers 0 to 2 are positions in this list.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type",
      "line",
      "primaryText");

  private final JsonAdapter<Line> lineAdapter;

  public KotshiRouteCell_InterchangeCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(RouteCell.InterchangeCell)");
    this.lineAdapter = moshi.adapter(Line.class);
  }

  @Override public void toJson(JsonWriter writer, RouteCell.InterchangeCell value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("line");
    lineAdapter.toJson(writer, value.getLine());
    writer.name("primaryText");
    writer.value(value.getPrimaryText());
    writer.endObject();
  }

  @Override public RouteCell.InterchangeCell fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String type_ = null;
    Line line_ = null;
    String primaryText_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // Consuming the null without assigning keeps type_ null, so {"type": null} fails the
          // same way as an absent type.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            type_ = reader.nextString();
          }
          break;
        case 1:
          line_ = lineAdapter.fromJson(reader);
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            primaryText_ = reader.nextString();
          }
          break;
        default:
          // A name not in OPTIONS is left unread by selectName, hence the explicit nextName before
          // skipValue.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    StringBuilder missing_property = null;
    if (type_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "type");
    }
    if (line_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "line");
    }
    if (primaryText_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "primaryText");
    }
    if (missing_property != null) {
      throw new NullPointerException(missing_property.toString());
    }
    // Reached only when type_, line_ and primaryText_ are all non-null.
    return new RouteCell.InterchangeCell(
        type_,
        line_,
        primaryText_
    );
  }
}
