/*
 * Maps Segment values to and from JSON objects for Moshi, combining a primitive boolean, two
 * integer lists, a nested ScheduleInfo and an untyped bookingInfo value. Each nested value is read
 * and written by an adapter looked up from the Moshi instance in the constructor, so Moshi's
 * registered adapters decide its shape. Because isMajor is a primitive, a bit flag rather than
 * null tracks whether it was present. Reading fails unless both isMajor and options were supplied.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSegmentJsonAdapter
  extends NamedJsonAdapter
{
  private final JsonAdapter<List<Integer>> integerListAdapter;
  
  private final JsonAdapter<ScheduleInfo> scheduleInfoAdapter;
  
  private final JsonAdapter<Object> objectAdapter;
  
  public KotshiSegmentJsonAdapter(Moshi moshi)
  {
    super("KotshiJsonAdapter(Segment)");
    this.integerListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class));
    this.scheduleInfoAdapter = moshi.adapter(ScheduleInfo.class);
    // Requesting Object.class gives Moshi's generic adapter, so bookingInfo holds whatever plain
    // maps, lists, strings, numbers or booleans that adapter builds, and on writing the value's
    // runtime type picks the adapter.
    this.objectAdapter = moshi.adapter(Object.class);
  }
  
  @Override
  public Object fromJson(JsonReader reader) throws IOException
  {
    Object result;
    if (reader.peek() == JsonReader.Token.NULL)
    {
      result = reader.nextNull();
    }
    else
    {
      result = null;
      reader.beginObject();
      // isMajor defaults to false, so its value alone cannot tell an absent field from an explicit
      // false; bit 0x1 of isMajor$set records that a boolean was actually read.
      boolean isMajor = false;
      int isMajor$set = 0;
      List<Integer> options = null;
      ScheduleInfo scheduleInfo = null;
      Object bookingInfo = null;
      List<Integer> transitGuides = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS))
        {
        case -1: 
          reader.nextName();
          reader.skipValue();
          break;
        case 0: 
          // A JSON null for isMajor leaves the bit clear, so {"isMajor":null,"options":[1]} fails
          // the check below exactly like a missing isMajor.
          if (reader.peek() != JsonReader.Token.NULL)
          {
            isMajor = reader.nextBoolean();
            isMajor$set |= 0x1;
          }
          else
          {
            reader.nextNull();
          }
          break;
        case 1: 
          options = this.integerListAdapter.fromJson(reader);
          break;
        case 2: 
          scheduleInfo = this.scheduleInfoAdapter.fromJson(reader);
          break;
        case 3: 
          bookingInfo = this.objectAdapter.fromJson(reader);
          break;
        case 4: 
          transitGuides = this.integerListAdapter.fromJson(reader);
        }
      }
      reader.endObject();
      
      StringBuilder missingProperties = null;
      // Masking with 0x1 isolates the single flag bit; the result equals 1 only after a non-null
      // boolean was read.
      if ((isMajor$set & 0x1) != 1) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "isMajor");
      }
      if (options == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "options");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new Segment(isMajor, options, scheduleInfo, bookingInfo, transitGuides);
    }
    return result;
  }
  
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException
  {
    Segment segment = (Segment)value;
    if (segment == null)
    {
      writer.nullValue();
    }
    else
    {
      writer.beginObject();
      writer.name("isMajor");
      writer.value(segment.isMajor());
      writer.name("options");
      this.integerListAdapter.toJson(writer, segment.getOptions());
      writer.name("scheduleInfo");
      this.scheduleInfoAdapter.toJson(writer, segment.getScheduleInfo());
      writer.name("bookingInfo");
      this.objectAdapter.toJson(writer, segment.getBookingInfo());
      writer.name("transitGuides");
      this.integerListAdapter.toJson(writer, segment.getTransitGuides());
      writer.endObject();
    }
  }
  
  /**
   * Case indices 0 to 4 in fromJson follow this array's order.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "isMajor", "options", "scheduleInfo", "bookingInfo", "transitGuides" });
}
