/*
 * Converts Vehicle values to and from two-field JSON objects for Moshi. Reading requires kind as a
 * non-null string and accepts name as optional, so a Vehicle can be built with a null name.
 * Writing always emits kind, then name.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiVehicleJsonAdapter
  extends NamedJsonAdapter
{
  public KotshiVehicleJsonAdapter()
  {
    super("KotshiJsonAdapter(Vehicle)");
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
      String kind = null;
      String name = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS))
        {
        // Unknown names return -1 without being consumed, so this branch reads and discards both
        // the name and its value, keeping the reader aligned for the next name.
        case -1: 
          reader.nextName();
          reader.skipValue();
          break;
        case 0: 
          if (reader.peek() != JsonReader.Token.NULL) {
            kind = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 1: 
          if (reader.peek() != JsonReader.Token.NULL) {
            name = reader.nextString();
          } else {
            reader.nextNull();
          }
        }
      }
      reader.endObject();
      
      // Only kind is checked: {"name":"n"} throws a NullPointerException naming kind, while
      // {"kind":"k"} yields a Vehicle whose name is null.
      StringBuilder missingProperties = null;
      if (kind == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "kind");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new Vehicle(kind, name);
    }
    return result;
  }
  
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException
  {
    Vehicle vehicle = (Vehicle)value;
    if (vehicle == null)
    {
      writer.nullValue();
    }
    else
    {
      writer.beginObject();
      writer.name("kind");
      writer.value(vehicle.getKind());
      writer.name("name");
      writer.value(vehicle.getName());
      writer.endObject();
    }
  }
  
  /**
   * Case 0 is kind and case 1 is name, in this array's order.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "kind", "name" });
}
