/*
 * Converts an IndicativePrice to and from a JSON object of eleven keys: strings for the class and
 * currency codes, doubles for the native and converted prices with their high and low bounds, and
 * two booleans. Reading matches keys by their position in OPTIONS, consumes explicit nulls, skips
 * unknown keys and, after the object closes, requires only currencyCode. Writing emits all eleven
 * keys in the same order as OPTIONS.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiIndicativePriceJsonAdapter extends NamedJsonAdapter<IndicativePrice> {
  /**
   * Index positions drive the switch: 0 is className, 2 is isDisplay, 4 to 6 are the native
   * prices, 7 to 9 are the converted prices and 10 is useInRange.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("className", "currencyCode", "isDisplay", "nativeCurrencyCode", "nativePrice", "nativePriceHigh", "nativePriceLow", "price", "priceHigh", "priceLow", "useInRange");

  public KotshiIndicativePriceJsonAdapter() {
    super("KotshiJsonAdapter(IndicativePrice)");
  }

  @Override public IndicativePrice fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String className = null;
    String currencyCode = null;
    // Booleans and doubles are boxed so that a missing or null key stays null instead of becoming
    // false or 0.0; no field other than currencyCode is checked.
    Boolean isDisplay = null;
    String nativeCurrencyCode = null;
    Double nativePrice = null;
    Double nativePriceHigh = null;
    Double nativePriceLow = null;
    Double price = null;
    Double priceHigh = null;
    Double priceLow = null;
    Boolean useInRange = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() != JsonReader.Token.NULL) {
            className = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            currencyCode = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextBoolean accepts only a JSON true or false; a string such as "true" makes it
            // throw JsonDataException.
            isDisplay = reader.nextBoolean();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            nativeCurrencyCode = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 4: {
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextDouble also reads a numeric string, so "12.5" and 12.5 give the same price; a
            // non-numeric value throws JsonDataException.
            nativePrice = reader.nextDouble();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 5: {
          if (reader.peek() != JsonReader.Token.NULL) {
            nativePriceHigh = reader.nextDouble();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 6: {
          if (reader.peek() != JsonReader.Token.NULL) {
            nativePriceLow = reader.nextDouble();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 7: {
          if (reader.peek() != JsonReader.Token.NULL) {
            price = reader.nextDouble();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 8: {
          if (reader.peek() != JsonReader.Token.NULL) {
            priceHigh = reader.nextDouble();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 9: {
          if (reader.peek() != JsonReader.Token.NULL) {
            priceLow = reader.nextDouble();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 10: {
          if (reader.peek() != JsonReader.Token.NULL) {
            useInRange = reader.nextBoolean();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        default: {
          // Unrecognised keys are named and skipped, so added fields in the input do not break
          // parsing.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    // A payload without currencyCode, or with it set to null, throws NullPointerException naming
    // currencyCode even when every price is present.
    if (currencyCode == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "currencyCode");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // The eleven arguments include runs of same-typed values, such as six doubles, so their order
    // must match the constructor exactly; a swap still compiles.
    return new IndicativePrice(
        className,
        currencyCode,
        isDisplay,
        nativeCurrencyCode,
        nativePrice,
        nativePriceHigh,
        nativePriceLow,
        price,
        priceHigh,
        priceLow,
        useInRange
        );
  }

  @Override public void toJson(JsonWriter writer, IndicativePrice value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("className");
    writer.value(value.getClassName());
    writer.name("currencyCode");
    writer.value(value.getCurrencyCode());
    writer.name("isDisplay");
    // The getter here is isDisplay() rather than a get-prefixed name, yet the key written is still
    // isDisplay, matching what fromJson reads.
    writer.value(value.isDisplay());
    writer.name("nativeCurrencyCode");
    writer.value(value.getNativeCurrencyCode());
    writer.name("nativePrice");
    writer.value(value.getNativePrice());
    writer.name("nativePriceHigh");
    writer.value(value.getNativePriceHigh());
    writer.name("nativePriceLow");
    writer.value(value.getNativePriceLow());
    writer.name("price");
    writer.value(value.getPrice());
    writer.name("priceHigh");
    writer.value(value.getPriceHigh());
    writer.name("priceLow");
    writer.value(value.getPriceLow());
    writer.name("useInRange");
    // useInRange is written last, which keeps the key order identical to OPTIONS.
    writer.value(value.getUseInRange());
    writer.endObject();
  }
}
