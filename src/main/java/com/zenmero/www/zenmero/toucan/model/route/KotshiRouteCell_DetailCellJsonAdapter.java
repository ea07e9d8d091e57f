/*
 * Converts RouteCell.DetailCell values to and from JSON objects with twelve keys. Nested values
 * (the line, the icon, the stop and line-name lists, the price summary and the carrier list) go to
 * adapters obtained from Moshi once in the constructor. toJson writes the keys in the order of
 * OPTIONS. fromJson reads keys in any order into locals, skips unknown ones, then verifies the
 * required set before calling the twelve-argument constructor; prices, distance and
 * frequencyPerWeek are the only properties allowed to be absent or null.
 */
package com.zenmero.www.zenmero.toucan.model.route;

import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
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

public final class KotshiRouteCell_DetailCellJsonAdapter extends NamedJsonAdapter<RouteCell.DetailCell> {
  /**
   * The case labels 0 through 11 in fromJson are indexes into this list, so reordering or
   * inserting keys means renumbering those cases.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("type",
      "segment",
      "line",
      "vehicleKind",
      "durationInMinutes",
      "icon",
      "stops",
      "lineNames",
      "prices",
      "distance",
      "frequencyPerWeek",
      "carrier");

  private final JsonAdapter<Line> lineAdapter;

  private final JsonAdapter<Integer> iconAdapter;

  private final JsonAdapter<List<String>> stopsAdapter;

  private final JsonAdapter<List<LineName>> lineNamesAdapter;

  private final JsonAdapter<PriceSummary> pricesAdapter;

  private final JsonAdapter<List<CarrierSummary>> carrierAdapter;

  public KotshiRouteCell_DetailCellJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(RouteCell.DetailCell)");
    this.lineAdapter = moshi.adapter(Line.class);
    // The int is read and written through whatever adapter Moshi has registered for int qualified
    // with StringIcon, so the JSON form of icon is decided by that adapter rather than here.
    this.iconAdapter = moshi.adapter(int.class, StringIcon.class);
    // Types.newParameterizedType keeps the element type, so Moshi picks a list adapter for String
    // rather than one for a raw List.
    this.stopsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    this.lineNamesAdapter = moshi.adapter(Types.newParameterizedType(List.class, LineName.class));
    this.pricesAdapter = moshi.adapter(PriceSummary.class);
    this.carrierAdapter = moshi.adapter(Types.newParameterizedType(List.class, CarrierSummary.class));
  }

  @Override public void toJson(JsonWriter writer, RouteCell.DetailCell value) throws IOException {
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
    writer.name("carrier");
    carrierAdapter.toJson(writer, value.getCarrier());
    writer.endObject();
  }

  @Override public RouteCell.DetailCell fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // segment and durationInMinutes are primitive ints whose default 0 is also a legal value, so
    // these flags, not the value, record whether the key was seen; {"segment":0} counts as
    // present.
    boolean segment$set = false;
    String type_ = null;
    int segment_ = 0;
    Line line_ = null;
    String vehicleKind_ = null;
    int durationInMinutes_ = 0;
    boolean durationInMinutes$set = false;
    Integer icon_ = null;
    List<String> stops_ = null;
    List<LineName> lineNames_ = null;
    PriceSummary prices_ = null;
    // distance and frequencyPerWeek are boxed so null can stand for absent; they reach the
    // constructor without any required check.
    Integer distance_ = null;
    Integer frequencyPerWeek_ = null;
    List<CarrierSummary> carrier_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            type_ = reader.nextString();
          }
          break;
        case 1:
          // A JSON null is consumed without setting segment$set, so "segment": null is reported as
          // missing, the same as leaving the key out.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextInt fails with a JsonDataException when the number cannot be exactly represented
            // as an int, such as 2.5 or a value beyond the int range.
            segment_ = reader.nextInt();
            segment$set = true;
          }
          break;
        case 2:
          line_ = lineAdapter.fromJson(reader);
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            vehicleKind_ = reader.nextString();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            durationInMinutes_ = reader.nextInt();
            durationInMinutes$set = true;
          }
          break;
        case 5:
          // Unlike the string and int cases, a null token here is passed on to iconAdapter; if it
          // yields null, the icon check below reports it.
          icon_ = iconAdapter.fromJson(reader);
          break;
        case 6:
          stops_ = stopsAdapter.fromJson(reader);
          break;
        case 7:
          lineNames_ = lineNamesAdapter.fromJson(reader);
          break;
        case 8:
          // prices_ has no required check after the loop, so a missing or null prices key yields a
          // cell with null prices.
          prices_ = pricesAdapter.fromJson(reader);
          break;
        case 9:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            distance_ = reader.nextInt();
          }
          break;
        case 10:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            frequencyPerWeek_ = reader.nextInt();
          }
          break;
        case 11:
          carrier_ = carrierAdapter.fromJson(reader);
          break;
        default:
          // Unknown key: selectName did not consume it, so read the name and discard its value,
          // however deeply nested.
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
    // Presence of the primitives is judged by their flags and the references by null, and each
    // missing name is appended before the single throw below.
    if (!segment$set) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "segment");
    }
    if (line_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "line");
    }
    if (vehicleKind_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "vehicleKind");
    }
    if (!durationInMinutes$set) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "durationInMinutes");
    }
    if (icon_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "icon");
    }
    if (stops_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "stops");
    }
    if (lineNames_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "lineNames");
    }
    if (carrier_ == null) {
      missing_property = KotshiUtils.appendNullableError(missing_property, "carrier");
    }
    if (missing_property != null) {
      // Reported as a NullPointerException carrying the collected names, e.g. an object lacking
      // icon and carrier lists both.
      throw new NullPointerException(missing_property.toString());
    }
    return new RouteCell.DetailCell(
        type_,
        segment_,
        line_,
        vehicleKind_,
        durationInMinutes_,
        icon_,
        stops_,
        lineNames_,
        prices_,
        distance_,
        frequencyPerWeek_,
        carrier_
    );
  }
}
