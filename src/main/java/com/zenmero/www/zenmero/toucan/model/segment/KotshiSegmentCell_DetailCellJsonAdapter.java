/*
 * Converts SegmentCell.DetailCell to and from a JSON object of eleven properties. Strings and
 * plain ints are read and written directly. line, icon, stops, lineNames and prices go through
 * adapters resolved once in the constructor, with icon using the int adapter qualified by
 * StringIcon. fromJson reads keys in any order and skips unknown ones. After the closing brace it
 * checks eight required properties and throws one NullPointerException naming all that are absent.
 * prices, distance and frequencyPerWeek are unchecked and reach the constructor as null when
 * absent.
 */
package com.zenmero.www.zenmero.toucan.model.segment;

import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.toucan.model.LineName;
import com.zenmero.www.zenmero.toucan.model.PriceSummary;
import com.zenmero.www.zenmero.toucan.moshi.StringIcon;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSegmentCell_DetailCellJsonAdapter extends NamedJsonAdapter<SegmentCell.DetailCell> {
  /**
   * Positions are the switch labels in fromJson, from type at 0 to frequencyPerWeek at 10, so
   * adding or reordering names means adjusting the cases to match.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type","segment","line","vehicleKind","durationInMinutes","icon","stops","lineNames","prices","distance","frequencyPerWeek");

  private final JsonAdapter<Line> lineAdapter;

  private final JsonAdapter<Integer> iconAdapter;

  private final JsonAdapter<List<String>> stopsAdapter;

  private final JsonAdapter<List<LineName>> lineNamesAdapter;

  private final JsonAdapter<PriceSummary> pricesAdapter;

  public KotshiSegmentCell_DetailCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SegmentCell.DetailCell)");
    this.lineAdapter = moshi.adapter(Line.class);
    // The icon is an int converted in both directions through the adapter this Moshi instance has
    // for the StringIcon qualifier.
    this.iconAdapter = moshi.adapter(int.class, StringIcon.class);
    this.stopsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    this.lineNamesAdapter = moshi.adapter(Types.newParameterizedType(List.class, LineName.class));
    this.pricesAdapter = moshi.adapter(PriceSummary.class);
  }

  @Override public void toJson(JsonWriter writer, SegmentCell.DetailCell value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("segment");
    writer.value(value.getSegment());
    writer.name("line");
    lineAdapter.toJson(writer, value.getLine());
    writer.name("vehicleKind");
    writer.value(value.getVehicleKind());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.name("icon");
    // Uses the same qualified adapter as case 5 in fromJson, so the icon's JSON form matches on
    // read and write.
    iconAdapter.toJson(writer, value.getIcon());
    writer.name("stops");
    stopsAdapter.toJson(writer, value.getStops());
    writer.name("lineNames");
    lineNamesAdapter.toJson(writer, value.getLineNames());
    writer.name("prices");
    pricesAdapter.toJson(writer, value.getPrices());
    writer.name("distance");
    writer.value(value.getDistance());
    writer.name("frequencyPerWeek");
    writer.value(value.getFrequencyPerWeek());
    writer.endObject();
  }

  @Override public SegmentCell.DetailCell fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String type = null;
    // segment and durationInMinutes are primitive ints, so each has a flag; the flags, not the
    // value 0, decide whether the property was present.
    int segment = 0;
    boolean segment$set = false;
    Line line = null;
    String vehicleKind = null;
    int durationInMinutes = 0;
    boolean durationInMinutes$set = false;
    Integer icon = null;
    List<String> stops = null;
    List<LineName> lineNames = null;
    PriceSummary prices = null;
    // distance and frequencyPerWeek are boxed, so null here means absent or explicit null, and
    // neither is checked later.
    Integer distance = null;
    Integer frequencyPerWeek = null;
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
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextInt throws if the value is not an exact int, so 2.5 or a quoted non-number fails
          // the parse instead of being truncated.
          segment = reader.nextInt();
          segment$set = true;
        } break;
        case 2: {
            line = lineAdapter.fromJson(reader);
            
        } break;
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          vehicleKind = reader.nextString();
        } break;
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          durationInMinutes = reader.nextInt();
          durationInMinutes$set = true;
        } break;
        case 5: {
            icon = iconAdapter.fromJson(reader);
            
        } break;
        case 6: {
            stops = stopsAdapter.fromJson(reader);
            
        } break;
        case 7: {
            lineNames = lineNamesAdapter.fromJson(reader);
            
        } break;
        case 8: {
            prices = pricesAdapter.fromJson(reader);
            
        } break;
        // A null distance is consumed and leaves distance null, which is passed to the constructor
        // unchecked.
        case 9: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          distance = reader.nextInt();
        } break;
        case 10: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          frequencyPerWeek = reader.nextInt();
        } break;
        // selectName leaves an unrecognised name unconsumed and returns -1, so the name is
        // consumed here and its value, of any shape, is skipped.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Checks run in declaration order, so the message lists absent names in that order. For
    // example, an object lacking segment and icon produces one exception naming segment, then
    // icon.
    StringBuilder missingProperties = null;
    if (type == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "type");
    }
    if (!segment$set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "segment");
    }
    if (line == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "line");
    }
    if (vehicleKind == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "vehicleKind");
    }
    if (!durationInMinutes$set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "durationInMinutes");
    }
    if (icon == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "icon");
    }
    if (stops == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "stops");
    }
    if (lineNames == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "lineNames");
    }

    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    } else {
      // The primitive locals hold values that were actually read, since their flags were checked
      // above; prices, distance and frequencyPerWeek may still be null.
      return new SegmentCell.DetailCell(type, segment, line, vehicleKind, durationInMinutes, icon, stops, lineNames, prices, distance, frequencyPerWeek);
    }
  }
}
