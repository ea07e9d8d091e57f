/*
 * Converts between JSON objects and Option values for Moshi, handing both list-valued fields to
 * list adapters fetched once from the Moshi instance. Reading matches each name against a fixed
 * name table and fills local variables. It then checks that hops and indicativePrices were
 * produced before building the Option, while transfers may be absent. Writing emits all three
 * names in a fixed order whether or not a list is null.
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

public final class KotshiOptionJsonAdapter
  extends NamedJsonAdapter
{
  private final JsonAdapter<List<Integer>> integerListAdapter;
  
  private final JsonAdapter<List<IndicativePrice>> indicativePriceListAdapter;
  
  public KotshiOptionJsonAdapter(Moshi moshi)
  {
    super("KotshiJsonAdapter(Option)");
    // One List<Integer> adapter serves both hops and transfers, since both fields share that
    // element type.
    this.integerListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class));
    this.indicativePriceListAdapter = moshi.adapter(Types.newParameterizedType(List.class, IndicativePrice.class));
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
      List<Integer> hops = null;
      List<IndicativePrice> indicativePrices = null;
      List<Integer> transfers = null;
      while (reader.hasNext()) {
        // selectName returns the name's index in OPTIONS, or -1 without consuming an unknown name,
        // which is why the -1 branch must read the name before skipping its value.
        switch (reader.selectName(OPTIONS))
        {
        case -1: 
          reader.nextName();
          reader.skipValue();
          break;
        case 0: 
          hops = this.integerListAdapter.fromJson(reader);
          break;
        case 1: 
          indicativePrices = this.indicativePriceListAdapter.fromJson(reader);
          break;
        case 2: 
          transfers = this.integerListAdapter.fromJson(reader);
        }
      }
      reader.endObject();
      
      // Missing required fields are gathered before throwing, so an object holding only
      // "transfers" produces one NullPointerException whose message names both hops and
      // indicativePrices.
      StringBuilder missingProperties = null;
      if (hops == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "hops");
      }
      if (indicativePrices == null) {
        missingProperties = KotshiUtils.appendNullableError(missingProperties, "indicativePrices");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new Option(hops, indicativePrices, transfers);
    }
    return result;
  }
  
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException
  {
    Option option = (Option)value;
    if (option == null)
    {
      writer.nullValue();
    }
    else
    {
      writer.beginObject();
      writer.name("hops");
      this.integerListAdapter.toJson(writer, option.getHops());
      writer.name("indicativePrices");
      this.indicativePriceListAdapter.toJson(writer, option.getIndicativePrices());
      writer.name("transfers");
      this.integerListAdapter.toJson(writer, option.getTransfers());
      writer.endObject();
    }
  }
  
  /**
   * The array order fixes the case numbers in fromJson, so inserting or reordering a name here
   * shifts which local variable each value lands in.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(new String[] { "hops", "indicativePrices", "transfers" });
}
