/*
 * Reads and writes TransitImage values as JSON objects with four string fields and two int
 * dimensions for Moshi. fromJson fills local variables from matched names, skipping unknown keys
 * and treating JSON null like absence. It then requires all six fields before calling the
 * TransitImage constructor. Because height and width are primitives whose default 0 is a legal
 * value, separate booleans record whether each was actually read. toJson writes all six names in
 * the constructor's argument order.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTransitImageJsonAdapter
  extends NamedJsonAdapter
{
  public KotshiTransitImageJsonAdapter()
  {
    super("KotshiJsonAdapter(TransitImage)");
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
      String credit = null;
      // Zero is only a placeholder; height$set, not this value, decides whether height was
      // supplied, so {"height":0} counts as present.
      int height = 0;
      boolean height$set = false;
      String link = null;
      String thumbnailUrl = null;
      String title = null;
      int width = 0;
      boolean width$set = false;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS))
        {
        case -1: 
          reader.nextName();
          reader.skipValue();
          break;
        case 0: 
          if (reader.peek() != JsonReader.Token.NULL) {
            credit = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 1: 
          if (reader.peek() != JsonReader.Token.NULL)
          {
            // nextInt throws when the number has a fraction or exceeds int range, for example
            // 12.5, so such input fails here instead of reaching the missing-field check.
            height = reader.nextInt();
            height$set = true;
          }
          else
          {
            // A null height leaves height$set false, so it is reported missing just as if the key
            // were absent.
            reader.nextNull();
          }
          break;
        case 2: 
          if (reader.peek() != JsonReader.Token.NULL) {
            link = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 3: 
          if (reader.peek() != JsonReader.Token.NULL) {
            thumbnailUrl = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 4: 
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 5: 
          if (reader.peek() != JsonReader.Token.NULL)
          {
            width = reader.nextInt();
            width$set = true;
          }
          else
          {
            reader.nextNull();
          }
        }
      }
      reader.endObject();
      
      // Each failed check appends to the same builder, so an object carrying only credit and link
      // produces one exception naming height, thumbnailUrl, title and width.
      StringBuilder missingProperties = null;
      if (credit == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "credit");
      }
      if (!height$set) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "height");
      }
      if (link == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "link");
      }
      if (thumbnailUrl == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "thumbnailUrl");
      }
      if (title == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "title");
      }
      if (!width$set) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "width");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new TransitImage(credit, height, link, thumbnailUrl, title, width);
    }
    return result;
  }
  
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException
  {
    TransitImage transitImage = (TransitImage)value;
    if (transitImage == null)
    {
      writer.nullValue();
    }
    else
    {
      writer.beginObject();
      writer.name("credit");
      writer.value(transitImage.getCredit());
      writer.name("height");
      writer.value(transitImage.getHeight());
      writer.name("link");
      writer.value(transitImage.getLink());
      writer.name("thumbnailUrl");
      writer.value(transitImage.getThumbnailUrl());
      writer.name("title");
      writer.value(transitImage.getTitle());
      writer.name("width");
      writer.value(transitImage.getWidth());
      writer.endObject();
    }
  }
  
  /**
   * Case indices 0 to 5 in fromJson follow this order, so the array and the switch must change
   * together.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "credit", "height", "link", "thumbnailUrl", "title", "width" });
}
