/*
 * Converts a ticket detail view to and from a JSON object whose single key, timeline, holds a list
 * of ticket cells. The list, and each element in it, goes through the adapter Moshi supplies for
 * List<TicketCell>, resolved once in the constructor. Reading skips unknown keys and fails with a
 * NullPointerException when timeline is absent or null.
 */
package com.zenmero.www.zenmero.toucan.model.ticket;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JsonAdapter for {@link TicketDetailViewModel}.
 */
public final class KotshiTicketDetailViewModelJsonAdapter extends NamedJsonAdapter<TicketDetailViewModel> {

  /**
   * The only accepted key, so selectName returns 0 for timeline and -1 for anything else.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("timeline");

  private final JsonAdapter<List<TicketCell>> timelineAdapter;

  public KotshiTicketDetailViewModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(TicketDetailViewModel)");

    // The parameterized type asks Moshi for a list adapter whose elements use whatever adapter is
    // registered for TicketCell.
    this.timelineAdapter = moshi.adapter(Types.newParameterizedType(List.class, TicketCell.class));
  }

  @Override
  public void toJson(JsonWriter writer, TicketDetailViewModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("timeline");
    // The list is delegated whole; toJson adds only the surrounding object and key.
    timelineAdapter.toJson(writer, value.getTimeline());
    writer.endObject();
  }

  @Override
  public TicketDetailViewModel fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    List<TicketCell> timeline_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A repeated timeline key replaces the earlier list; a null from the list adapter leaves
          // timeline_ null and triggers the error below.
          timeline_ = timelineAdapter.fromJson(reader);
          break;
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
      }
    }
    // An empty object or {"timeline":null} leaves timeline_ null, so the read fails; an empty
    // array is accepted and gives an empty timeline.
    reader.endObject();
    StringBuilder _missingProperties = null;
    if (timeline_ == null) {
      _missingProperties = KotshiUtils.appendNullableError(_missingProperties, "timeline");
    }
    if (_missingProperties != null) {
      throw new NullPointerException(_missingProperties.toString());
    }
    TicketDetailViewModel _result = new TicketDetailViewModel(timeline_);
    return _result;
  }
}
