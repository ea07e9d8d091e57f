/*
 * Converts transfer cells to and from JSON objects holding only type and line, where line goes
 * through a Line adapter taken from Moshi at construction. fromJson reads keys in any order, skips
 * unknown ones, and throws if either value is null or missing. toJson writes both keys in the same
 * order as OPTIONS.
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

/**
 * JsonAdapter for {@link SegmentCell.TransferCell}.
 */
public final class KotshiSegmentCell_TransferCellJsonAdapter extends NamedJsonAdapter<SegmentCell.TransferCell> {
  /**
   * Index 0 is type and 1 is line, matching the case labels in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
          "type", "line");

  private final JsonAdapter<Line> lineAdapter;

  public KotshiSegmentCell_TransferCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SegmentCell.TransferCell)");
    this.lineAdapter = moshi.adapter(Line.class);
  }

  @Override
  public void toJson(JsonWriter writer,
                     SegmentCell.TransferCell value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("line");
    lineAdapter.toJson(writer, value.getLine());
    writer.endObject();
  }

  @Override
  public SegmentCell.TransferCell fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    String type = null;
    Line line = null;
    StringBuilder error = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // An explicit JSON null is consumed and treated the same as an absent key, which then
          // fails the check after the loop.
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 1:
          line = lineAdapter.fromJson(reader);
          break;

        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    // Both checks run before throwing, so the message can name both fields when both are null.
    if (type == null) {
      error = KotshiUtils.appendNullableError(error, "type");
    }
    if (line == null) {
      error = KotshiUtils.appendNullableError(error, "line");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new SegmentCell.TransferCell(
            type,
            line
    );
  }
}
