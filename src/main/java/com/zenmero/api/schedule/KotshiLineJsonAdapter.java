/*
 * Converts a Line to and from JSON, reading direction and name as strings and path as an integer
 * directly. places and the two colour keys go through adapters obtained from the Moshi instance at
 * construction. Only places is required; other keys are skipped, and a JSON null yields a null
 * Line.
 */
package com.zenmero.api.schedule;

import com.zenmero.api.internal.HexColor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiLineJsonAdapter extends NamedJsonAdapter<Line> {
  /**
   * Array order fixes the switch's case numbers: 3 is places, 4 is color and 5 is textColor.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("direction", "name", "path", "places", "color", "textColor");

  private final JsonAdapter<List<Integer>> placesAdapter;
  /**
   * One adapter, looked up with the HexColor qualifier, serves both color and textColor, so both
   * keys share the same encoding in each direction.
   */
  private final JsonAdapter<Integer> colorAdapter;

  public KotshiLineJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Line)");
    // Built once per adapter instance; Types.newParameterizedType keeps the Integer element type,
    // so the array is read as List<Integer>.
    this.placesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class));
    this.colorAdapter = moshi.adapter(Integer.class, HexColor.class);
  }

  @Override public Line fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String direction = null;
    String name = null;
    Integer path = null;
    List<Integer> places = null;
    Integer color = null;
    Integer textColor = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            direction = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            name = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            path = reader.nextInt();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          // There is no null peek here: how a JSON null or a malformed array is handled is left to
          // placesAdapter, and whatever it returns, including null, is stored.
          places = placesAdapter.fromJson(reader);
          break;
        }
        case 4: {
          color = colorAdapter.fromJson(reader);
          break;
        }
        case 5: {
          textColor = colorAdapter.fromJson(reader);
          break;
        }
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    // places fails here if it is absent or if placesAdapter returned null; {"places":[]} passes
    // with an empty list.
    if (places == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "places");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    return new Line(
        direction,
        name,
        path,
        places,
        color,
        textColor
        );
  }

  @Override public void toJson(JsonWriter writer, Line value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("direction");
    writer.value(value.getDirection());
    writer.name("name");
    writer.value(value.getName());
    writer.name("path");
    writer.value(value.getPath());
    writer.name("places");
    placesAdapter.toJson(writer, value.getPlaces());
    writer.name("color");
    // Writes go through the same qualified adapter as reads, so colour values round-trip in one
    // format.
    colorAdapter.toJson(writer, value.getColor());
    writer.name("textColor");
    colorAdapter.toJson(writer, value.getTextColor());
    writer.endObject();
  }
}
