/*
 * Converts AutocompleteResponse.Request to and from a JSON object with three optional string
 * fields: query, countryCode and languageCode. It uses Moshi's streaming reader and writer.
 * fromJson matches names through the shared OPTIONS table and builds the Request from whatever it
 * found, and toJson writes the three fields back under the same names.
 */
package com.zenmero.api.autocomplete;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAutocompleteResponse_RequestJsonAdapter extends NamedJsonAdapter {
  /**
   * The position of each name here is the index that selectName returns, so cases 0, 1 and 2 in
   * fromJson depend on this order.
   */
  private static final Options OPTIONS = Options.of("query","countryCode","languageCode");

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      reader.nextNull();
      return null;
    }
    reader.beginObject();
    String query = null;
    String countryCode = null;
    String languageCode = null;
    while(reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            query = reader.nextString();
          }
          break;
        }
        case 1: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            countryCode = reader.nextString();
          }
          break;
        }
        case 2: {
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
          } else {
            languageCode = reader.nextString();
          }
          break;
        }
        // selectName returns -1 without consuming an unmatched name, so nextName must read it
        // before skipValue discards its value, or the reader would fall out of step.
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // No field is checked, so absent or null keys become null arguments; for example
    // {"query":"par","x":1} yields Request("par", null, null).
    return new AutocompleteResponse.Request(
        query,
        countryCode,
        languageCode);
  }

  @Override
  public void toJson(JsonWriter writer, Object v) throws IOException {
    AutocompleteResponse.Request o = (AutocompleteResponse.Request) v;
    if (o == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("query");
    writer.value(o.getQuery());
    writer.name("countryCode");
    writer.value(o.getCountryCode());
    writer.name("languageCode");
    writer.value(o.getLanguageCode());
    writer.endObject();
  }

  public KotshiAutocompleteResponse_RequestJsonAdapter() {
    super("KotshiJsonAdapter(AutocompleteResponse.Request)");
  }
}
