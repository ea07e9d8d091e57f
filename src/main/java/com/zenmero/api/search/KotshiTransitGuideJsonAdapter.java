/*
 * Converts TransitGuide values to and from JSON objects with three string fields for Moshi. The
 * reader matches names against OPTIONS, ignores unrecognised keys and treats a JSON null like an
 * absent key. It refuses to build a TransitGuide unless description, title and url all arrived as
 * strings. The writer emits the three names in a fixed order.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTransitGuideJsonAdapter
  extends NamedJsonAdapter
{
  public KotshiTransitGuideJsonAdapter()
  {
    super("KotshiJsonAdapter(TransitGuide)");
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
      String description = null;
      String title = null;
      String url = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS))
        {
        // An unmatched name is not consumed by selectName, so it is read here and its value
        // skipped whatever its type, keeping the reader positioned at the next name.
        case -1: 
          reader.nextName();
          reader.skipValue();
          break;
        case 0: 
          // Peeking first lets a null token be consumed with nextNull, keeping description null so
          // the required-field check reports it.
          if (reader.peek() != JsonReader.Token.NULL) {
            description = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 1: 
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 2: 
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString();
          } else {
            reader.nextNull();
          }
        }
      }
      reader.endObject();
      
      // All three fields are required; with {"title":"t"} the thrown message lists description and
      // url together, since every check appends to one builder before any throw.
      StringBuilder missingProperties = null;
      if (description == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "description");
      }
      if (title == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "title");
      }
      if (url == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "url");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new TransitGuide(description, title, url);
    }
    return result;
  }
  
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException
  {
    TransitGuide transitGuide = (TransitGuide)value;
    if (transitGuide == null)
    {
      writer.nullValue();
    }
    else
    {
      writer.beginObject();
      writer.name("description");
      writer.value(transitGuide.getDescription());
      writer.name("title");
      writer.value(transitGuide.getTitle());
      writer.name("url");
      writer.value(transitGuide.getUrl());
      writer.endObject();
    }
  }
  
  /**
   * The index of each name here is the case number it reaches in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "description", "title", "url" });
}
