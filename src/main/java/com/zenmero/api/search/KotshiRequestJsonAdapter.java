/*
 * Reads and writes Request values as flat JSON objects of four string fields for Moshi, with no
 * nested adapters. fromJson matches each name against OPTIONS and treats a JSON null the same as
 * an absent field. It requires dName and oName before constructing the Request, while currencyCode
 * and languageCode may stay null. toJson writes all four names in the same order every time.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiRequestJsonAdapter
  extends NamedJsonAdapter
{
  public KotshiRequestJsonAdapter()
  {
    super("KotshiJsonAdapter(Request)");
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
      String dName = null;
      String oName = null;
      String currencyCode = null;
      String languageCode = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS))
        {
        case -1: 
          reader.nextName();
          reader.skipValue();
          break;
        case 0: 
          // Peeking first lets a null token be consumed with nextNull rather than nextString,
          // which would fail on it; the variable then keeps its null default.
          if (reader.peek() != JsonReader.Token.NULL) {
            dName = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 1: 
          if (reader.peek() != JsonReader.Token.NULL) {
            oName = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 2: 
          if (reader.peek() != JsonReader.Token.NULL) {
            currencyCode = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 3: 
          if (reader.peek() != JsonReader.Token.NULL) {
            languageCode = reader.nextString();
          } else {
            reader.nextNull();
          }
        }
      }
      reader.endObject();
      
      // For {"dName":"x","oName":null}, oName stays null and the exception message names oName
      // only; an unknown key such as "extra" is skipped and never reported.
      StringBuilder missingProperties = null;
      if (dName == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "dName");
      }
      if (oName == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "oName");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new Request(dName, oName, currencyCode, languageCode);
    }
    return result;
  }
  
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException
  {
    Request request = (Request)value;
    if (request == null)
    {
      writer.nullValue();
    }
    else
    {
      writer.beginObject();
      writer.name("dName");
      writer.value(request.getDName());
      writer.name("oName");
      writer.value(request.getOName());
      writer.name("currencyCode");
      // A null code is handed to the writer as a null value; no branch here skips the name for
      // unset optional fields.
      writer.value(request.getCurrencyCode());
      writer.name("languageCode");
      writer.value(request.getLanguageCode());
      writer.endObject();
    }
  }
  
  /**
   * Case indices 0 to 3 in fromJson follow this array's order, so it must change together with the
   * switch.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "dName", "oName", "currencyCode", "languageCode" });
}
