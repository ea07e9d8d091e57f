/*
 * Converts ScheduleCell.DetailCell.SurfaceLineDetails, a flat object of four strings, to and from
 * JSON. It needs no delegate adapters, so its constructor takes no Moshi. toJson writes the four
 * keys in a fixed order. fromJson reads them in any order, skips other keys and requires only
 * carrierName.
 */
package com.zenmero.www.zenmero.toucan.model.schedule;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link ScheduleCell.DetailCell.SurfaceLineDetails}.
 */
public final class KotshiScheduleCell_DetailCell_SurfaceLineDetailsJsonAdapter extends NamedJsonAdapter<ScheduleCell.DetailCell.SurfaceLineDetails> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "carrierName", "description", "direction", "lineName");

  /**
   * No arguments are needed because every field is a plain string passed straight to
   * JsonWriter.value.
   */
  public KotshiScheduleCell_DetailCell_SurfaceLineDetailsJsonAdapter() {
    super("KotshiJsonAdapter(ScheduleCell.DetailCell.SurfaceLineDetails)");
  }

  @Override public void toJson(JsonWriter jsonWriter, ScheduleCell.DetailCell.SurfaceLineDetails value) throws IOException {
    if(value == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("carrierName");
    jsonWriter.value(value.getCarrierName());
    jsonWriter.name("description");
    jsonWriter.value(value.getDescription());
    jsonWriter.name("direction");
    jsonWriter.value(value.getDirection());
    jsonWriter.name("lineName");
    jsonWriter.value(value.getLineName());
    jsonWriter.endObject();
  }

  @Override public ScheduleCell.DetailCell.SurfaceLineDetails fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String carrierName = null;
    String description = null;
    String direction = null;
    String lineName = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null is consumed and ignored, leaving the local at whatever value it already
          // held.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          carrierName = reader.nextString();
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          description = reader.nextString();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          direction = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          lineName = reader.nextString();
          break;
        default:
            // Unmatched names are consumed and their values skipped, so extra keys in the object
            // do not break parsing.
            reader.nextName();
            reader.skipValue();
      }
    }
    reader.endObject();
    // carrierName is the only required field. {"carrierName":"A"} alone yields details with
    // description, direction and lineName all null, while {"lineName":"B"} throws a
    // NullPointerException naming carrierName.
    StringBuilder errorBuilder = null;
    if(carrierName == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "carrierName");
    }
    if(errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new ScheduleCell.DetailCell.SurfaceLineDetails(carrierName, description, direction, lineName
        );
  }
}
