/*
 * Converts an ExternalLink to and from a JSON object of ten string keys. fromJson matches each key
 * against OPTIONS by position, stores a non-null string in the matching local, consumes explicit
 * nulls and skips unknown keys. After the object closes it requires kind and url, then passes all
 * ten values to the constructor. toJson writes the same ten keys in the same alphabetical order,
 * handing null values straight to the writer.
 */
package com.zenmero.api.search;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiExternalLinkJsonAdapter extends NamedJsonAdapter<ExternalLink> {
  /**
   * The keys are in alphabetical order, and each index from 0 to 9 is a case below; adding a key
   * means appending a case with the next index or renumbering the rest.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("confirmText", "displayUrl", "hopOnlyText", "hopOnlyUrl", "kind", "optionsTitle", "text", "url", "urlName", "urlText");

  public KotshiExternalLinkJsonAdapter() {
    super("KotshiJsonAdapter(ExternalLink)");
  }

  @Override public ExternalLink fromJson(JsonReader reader) throws IOException {
    // A JSON null in place of the object returns null rather than throwing.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String confirmText = null;
    String displayUrl = null;
    String hopOnlyText = null;
    String hopOnlyUrl = null;
    String kind = null;
    String optionsTitle = null;
    String text = null;
    String url = null;
    String urlName = null;
    String urlText = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // Each string case peeks first because nextString throws on a null token; the null
          // branch consumes that token so the next hasNext sees the following key.
          if (reader.peek() != JsonReader.Token.NULL) {
            confirmText = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 1: {
          if (reader.peek() != JsonReader.Token.NULL) {
            displayUrl = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 2: {
          if (reader.peek() != JsonReader.Token.NULL) {
            hopOnlyText = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 3: {
          if (reader.peek() != JsonReader.Token.NULL) {
            hopOnlyUrl = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 4: {
          if (reader.peek() != JsonReader.Token.NULL) {
            kind = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 5: {
          if (reader.peek() != JsonReader.Token.NULL) {
            optionsTitle = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 6: {
          if (reader.peek() != JsonReader.Token.NULL) {
            text = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 7: {
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 8: {
          if (reader.peek() != JsonReader.Token.NULL) {
            urlName = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 9: {
          if (reader.peek() != JsonReader.Token.NULL) {
            urlText = reader.nextString();
          }
          else {
            reader.nextNull();
          }
          break;
        }
        default: {
          // selectName does not consume a name it fails to match, so nextName reads it before
          // skipValue drops the value, whether scalar, array or object.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    StringBuilder errorBuilder = null;
    // kind and url are the only required fields; if both are missing, appendNullableError adds
    // each to one message, and a single NullPointerException names both.
    if (kind == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "kind");
    }
    if (url == null) {
      errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "url");
    }
    if (errorBuilder != null) {
      throw new NullPointerException(errorBuilder.toString());
    }
    // Argument order must follow the constructor's parameter order; all ten are strings, so a swap
    // would still compile and silently move values between fields.
    return new ExternalLink(
        confirmText,
        displayUrl,
        hopOnlyText,
        hopOnlyUrl,
        kind,
        optionsTitle,
        text,
        url,
        urlName,
        urlText
        );
  }

  @Override public void toJson(JsonWriter writer, ExternalLink value) throws IOException {
    // A null ExternalLink is written as a JSON null.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("confirmText");
    // Null getter results go straight to writer.value, and whether the key then appears depends on
    // the writer's null-serialization setting.
    writer.value(value.getConfirmText());
    writer.name("displayUrl");
    writer.value(value.getDisplayUrl());
    writer.name("hopOnlyText");
    writer.value(value.getHopOnlyText());
    writer.name("hopOnlyUrl");
    writer.value(value.getHopOnlyUrl());
    writer.name("kind");
    writer.value(value.getKind());
    writer.name("optionsTitle");
    writer.value(value.getOptionsTitle());
    writer.name("text");
    writer.value(value.getText());
    writer.name("url");
    writer.value(value.getUrl());
    writer.name("urlName");
    writer.value(value.getUrlName());
    writer.name("urlText");
    writer.value(value.getUrlText());
    writer.endObject();
  }
}
