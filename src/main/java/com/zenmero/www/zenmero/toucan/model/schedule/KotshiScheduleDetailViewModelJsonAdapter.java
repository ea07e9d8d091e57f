/*
 * Converts ScheduleDetailViewModel to and from a JSON object with Moshi. The string and int are
 * read and written directly, while the colour, timeline and carrier list go to adapters looked up
 * once in the constructor. fromJson reads keys in any order into locals and skips unknown names.
 * It builds the model only after the object is closed and every property is present; otherwise it
 * throws one NullPointerException naming each absent property. toJson writes the same five names
 * that OPTIONS matches.
 */
package com.zenmero.www.zenmero.toucan.model.schedule;

import com.zenmero.www.zenmero.toucan.model.CarrierSummary;
import com.zenmero.www.zenmero.toucan.moshi.StringColor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiScheduleDetailViewModelJsonAdapter extends NamedJsonAdapter<ScheduleDetailViewModel> {
  /**
   * Positions here set the case numbers in fromJson's switch, from "vehicleKind" at 0 to
   * "totalDurationInMinutes" at 4, so reordering names here means reordering the cases too.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("vehicleKind","vehicleColor","timeline","carriers","totalDurationInMinutes");

  private final JsonAdapter<Integer> colorAdapter;

  private final JsonAdapter<List<ScheduleCell>> timelineAdapter;

  private final JsonAdapter<List<CarrierSummary>> carriersAdapter;

  public KotshiScheduleDetailViewModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ScheduleDetailViewModel)");
    // The int is looked up with the StringColor qualifier, so both directions use the adapter this
    // Moshi instance has for that qualified type.
    this.colorAdapter = moshi.adapter(int.class, StringColor.class);
    this.timelineAdapter = moshi.adapter(Types.newParameterizedType(List.class, ScheduleCell.class));
    this.carriersAdapter = moshi.adapter(Types.newParameterizedType(List.class, CarrierSummary.class));
  }

  @Override public void toJson(JsonWriter writer, ScheduleDetailViewModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("vehicleKind");
    writer.value(value.getVehicleKind());
    writer.name("vehicleColor");
    colorAdapter.toJson(writer, value.getVehicleColor());
    writer.name("timeline");
    timelineAdapter.toJson(writer, value.getTimeline());
    writer.name("carriers");
    carriersAdapter.toJson(writer, value.getCarriers());
    writer.name("totalDurationInMinutes");
    writer.value(value.getTotalDurationInMinutes());
    writer.endObject();
  }

  @Override public ScheduleDetailViewModel fromJson(JsonReader reader) throws IOException {
    // A JSON null in place of the object is consumed and returned as null instead of failing at
    // beginObject.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String vehicleKind = null;
    Integer vehicleColor = null;
    List<ScheduleCell> timeline = null;
    List<CarrierSummary> carriers = null;
    // A primitive can't hold null, so the separate flag records whether a number was actually
    // read; 0 alone would not tell an explicit 0 from an absent key.
    int totalDurationInMinutes = 0;
    boolean totalDurationInMinutes$set = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // An explicit null leaves vehicleKind null, so it is later reported as missing, exactly
          // like an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          vehicleKind = reader.nextString();
        } break;
        case 1: {
          vehicleColor = colorAdapter.fromJson(reader);
        } break;
        case 2: {
            timeline = timelineAdapter.fromJson(reader);
            
        } break;
        case 3: {
            carriers = carriersAdapter.fromJson(reader);
            
        } break;
        case 4: {
          // A null duration is consumed without setting the flag, so it also counts as missing; a
          // non-integer such as 1.5 makes nextInt throw.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          totalDurationInMinutes = reader.nextInt();
          totalDurationInMinutes$set = true;
        } break;
        // For keys outside OPTIONS, selectName returns -1 without consuming the name, so both the
        // name and its whole value are skipped here to keep the reader in step.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Stays null until the first absent property, so a message is only built when something is
    // missing, and all absences are gathered before a single throw. For example, if both timeline
    // and carriers are absent, one exception names both.
    StringBuilder missingProperties = null;
    if (vehicleKind == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "vehicleKind");
    }
    if (vehicleColor == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "vehicleColor");
    }
    if (timeline == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "timeline");
    }
    if (carriers == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "carriers");
    }
    if (!totalDurationInMinutes$set) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "totalDurationInMinutes");
    }

    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    } else {
      return new ScheduleDetailViewModel(vehicleKind, vehicleColor, timeline, carriers, totalDurationInMinutes);
    }
  }
}
