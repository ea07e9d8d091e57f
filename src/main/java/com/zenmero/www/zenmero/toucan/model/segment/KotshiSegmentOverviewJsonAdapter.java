/*
 * Converts segment overviews to and from JSON with the keys vehicleKind, priceSummary,
 * distanceInMeters and durationInMinutes. The price summary is delegated to a PriceSummary adapter
 * from Moshi, and the other values are read directly from the reader. fromJson requires
 * vehicleKind and durationInMinutes. priceSummary and distanceInMeters may be absent or null and
 * are passed on to the constructor as null.
 */
package com.zenmero.www.zenmero.toucan.model.segment;

import com.zenmero.www.zenmero.toucan.model.PriceSummary;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link SegmentOverview}.
 */
public final class KotshiSegmentOverviewJsonAdapter extends NamedJsonAdapter<SegmentOverview> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
          "vehicleKind", "priceSummary", "distanceInMeters", "durationInMinutes");

  private final JsonAdapter<PriceSummary> priceSummaryAdapter;

  public KotshiSegmentOverviewJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SegmentOverview)");
    this.priceSummaryAdapter = moshi.adapter(PriceSummary.class);
  }

  @Override
  public void toJson(JsonWriter writer,
                     SegmentOverview value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("vehicleKind");
    writer.value(value.getVehicleKind());
    writer.name("priceSummary");
    priceSummaryAdapter.toJson(writer, value.getPriceSummary());
    writer.name("distanceInMeters");
    writer.value(value.getDistanceInMeters());
    writer.name("durationInMinutes");
    writer.value(value.getDurationInMinutes());
    writer.endObject();
  }

  @Override
  public SegmentOverview fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    String vehicleKind = null;
    PriceSummary priceSummary = null;
    // Boxed, so a missing or null distance can reach the constructor as null.
    Integer distanceInMeters = null;
    // A primitive cannot hold null, so durationInMinutes_isSet records whether a real number was
    // read; the 0 here is only a starting value.
    int durationInMinutes = 0;
    boolean durationInMinutes_isSet = false;
    StringBuilder error = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            vehicleKind = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;

        case 1:
          // Whatever the PriceSummary adapter returns is kept, including null, since priceSummary
          // is never checked after the loop.
          priceSummary = priceSummaryAdapter.fromJson(reader);
          break;

        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextInt throws if the number is not an exact int, such as 12.5 or a value beyond
            // Integer.MAX_VALUE.
            distanceInMeters = reader.nextInt();
          } else {
            reader.nextNull();
          }
          break;

        case 3:
          if (reader.peek() != JsonReader.Token.NULL) {
            durationInMinutes = reader.nextInt();
            durationInMinutes_isSet = true;
          } else {
            reader.nextNull();
          }
          break;

        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    if (vehicleKind == null) {
      error = KotshiUtils.appendNullableError(error, "vehicleKind");
    }

    // Checked by flag, not by value: {"vehicleKind":"bus","durationInMinutes":0} passes with 0,
    // while the same object without durationInMinutes fails even though the local also holds 0.
    if (!durationInMinutes_isSet) {
      error = KotshiUtils.appendNullableError(error, "durationInMinutes");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new SegmentOverview(
            vehicleKind,
            priceSummary,
            distanceInMeters,
            durationInMinutes
    );
  }
}
