/*
 * Converts RouteOverview to and from a JSON object with Moshi. route, title and durationInMinutes
 * are read and written directly, and price, icons and polylines are delegated to adapters resolved
 * in the constructor. fromJson accepts the six keys in any order and ignores others. After the
 * closing brace it requires route, title, icons and durationInMinutes, and gathers any that are
 * absent into a single NullPointerException message. price and polylines may be absent, in which
 * case they reach the constructor as null.
 */
package com.zenmero.www.zenmero.toucan.model.search;

import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.toucan.model.PriceSummary;
import com.zenmero.www.zenmero.toucan.model.TransitIcon;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiRouteOverviewJsonAdapter extends NamedJsonAdapter<RouteOverview> {
  /**
   * Positions here are the case labels in fromJson: route 0, title 1, price 2, icons 3, polylines
   * 4, durationInMinutes 5.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("route","title","price","icons","polylines","durationInMinutes");

  private final JsonAdapter<PriceSummary> priceAdapter;

  private final JsonAdapter<List<TransitIcon>> iconsAdapter;

  private final JsonAdapter<List<Polyline>> polylinesAdapter;

  public KotshiRouteOverviewJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(RouteOverview)");
    this.priceAdapter = moshi.adapter(PriceSummary.class);
    this.iconsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TransitIcon.class));
    this.polylinesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Polyline.class));
  }

  @Override public void toJson(JsonWriter writer, RouteOverview value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("route");
    // route is written as a number, which fromJson reads back with nextInt.
    writer.value(value.getRoute());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("price");
    priceAdapter.toJson(writer, value.getPrice());
    writer.name("icons");
    iconsAdapter.toJson(writer, value.getIcons());
    writer.name("polylines");
    polylinesAdapter.toJson(writer, value.getPolylines());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.endObject();
  }

  @Override public RouteOverview fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    // route and durationInMinutes are primitives, so each is paired with a flag that tells a read
    // 0 from an absent key.
    int route = 0;
    boolean route$set = false;
    String title = null;
    PriceSummary price = null;
    List<TransitIcon> icons = null;
    List<Polyline> polylines = null;
    int durationInMinutes = 0;
    boolean durationInMinutes$set = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A null route is consumed but leaves route$set false, so route ends up in the missing
          // list.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          route = reader.nextInt();
          route$set = true;
        } break;
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          title = reader.nextString();
        } break;
        case 2: {
            // A repeated key overwrites the earlier value, here and in every other case, so the
            // last occurrence wins.
            price = priceAdapter.fromJson(reader);
            
        } break;
        case 3: {
            icons = iconsAdapter.fromJson(reader);
            
        } break;
        case 4: {
            polylines = polylinesAdapter.fromJson(reader);
            
        } break;
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          durationInMinutes = reader.nextInt();
          durationInMinutes$set = true;
        } break;
        // selectName returned -1 without consuming the name, so both the name and its value must
        // be skipped.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // price and polylines get no check, so
    // {"route":3,"title":"A","icons":[],"durationInMinutes":40} builds a RouteOverview with both
    // null. Dropping "title" from that object throws an exception naming title.
    StringBuilder missingProperties = null;
    if (!route$set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "route");
    }
    if (title == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "title");
    }
    if (icons == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "icons");
    }
    if (!durationInMinutes$set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "durationInMinutes");
    }

    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    } else {
      return new RouteOverview(route, title, price, icons, polylines, durationInMinutes);
    }
  }
}
