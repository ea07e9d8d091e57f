/*
 * Converts SegmentCell.InterchangeCell to and from a JSON object with type, line and primaryText,
 * using a Moshi Line adapter built in the constructor for the nested line. All three properties
 * are required. fromJson reads them in any order, skips other keys, and throws one
 * NullPointerException naming each that is still null once the object is closed.
 */
package com.zenmero.www.zenmero.toucan.model.segment;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSegmentCell_InterchangeCellJsonAdapter extends NamedJsonAdapter<SegmentCell.InterchangeCell> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type","line","primaryText");

  private final JsonAdapter<Line> lineAdapter;

  public KotshiSegmentCell_InterchangeCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SegmentCell.InterchangeCell)");
    this.lineAdapter = moshi.adapter(Line.class);
  }

  @Override public void toJson(JsonWriter writer,
      SegmentCell.InterchangeCell value) throws IOException {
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

  @Override public SegmentCell.InterchangeCell fromJson(JsonReader reader) throws IOException {
    // A JSON null instead of an object returns null without reading further.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String type = null;
    Line line = null;
    String primaryText = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          type = reader.nextString();
        } break;
        case 1: {
            line = lineAdapter.fromJson(reader);
            
        } break;
        case 2: {
          // An explicit null primaryText is consumed and left null, so it is reported with the
          // missing properties rather than passed on.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          primaryText = reader.nextString();
        } break;
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // For {"type":"t"}, both line and primaryText fail their checks, and one exception lists the
    // two names.
    StringBuilder missingProperties = null;
    if (type == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "type");
    }
    if (line == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "line");
    }
    if (primaryText == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "primaryText");
    }

    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    } else {
      return new SegmentCell.InterchangeCell(type, line, primaryText);
    }
  }
}
