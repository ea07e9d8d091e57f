/*
 * Converts a purchased booking item between a JSON object and a BookingResponse.PurchasedItem
 * using Moshi's streaming API. Three fields are strings and three are numbers, and toJson writes
 * all six in a fixed order. fromJson reads keys in any order and skips unknown ones. It builds the
 * item only if every string is non-null and every number was actually read; otherwise one
 * exception lists all the missing names.
 */
package com.zenmero.api.booking;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

@SuppressWarnings("all")
public final class KotshiBookingResponse_PurchasedItemJsonAdapter extends NamedJsonAdapter<BookingResponse.PurchasedItem> {

  /**
   * The index of each name is the case number in fromJson's switch, from 0 for currency to 5 for
   * unitAmount.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("currency", "kind", "name", "quantity", "totalAmount", "unitAmount");

  public KotshiBookingResponse_PurchasedItemJsonAdapter() {
    super("KotshiJsonAdapter(BookingResponse.PurchasedItem)");
  }

  @Override public void toJson(JsonWriter writer, BookingResponse.PurchasedItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("currency");
    writer.value(value.getCurrency());
    writer.name("kind");
    writer.value(value.getKind());
    writer.name("name");
    writer.value(value.getName());
    writer.name("quantity");
    // The int goes through the writer's numeric overload, so it is written as a bare JSON number.
    writer.value(value.getQuantity());
    writer.name("totalAmount");
    // Moshi's writer rejects a NaN or infinite double unless it is lenient, so such an amount
    // makes toJson throw.
    writer.value(value.getTotalAmount());
    writer.name("unitAmount");
    writer.value(value.getUnitAmount());
    writer.endObject();
  }

  @Override public BookingResponse.PurchasedItem fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String currencyValue = null;
    String kindValue = null;
    String nameValue = null;
    // Primitives cannot hold null, and 0 or 0.0 is a legal value, so a separate IsSet flag records
    // whether each number was really read.
    int quantityValue = 0;
    boolean quantityIsSet = false;
    double totalAmountValue = 0.0;
    boolean totalAmountIsSet = false;
    double unitAmountValue = 0.0;
    boolean unitAmountIsSet = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() != JsonReader.Token.NULL) {
            currencyValue = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 1:
          if (reader.peek() != JsonReader.Token.NULL) {
            kindValue = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 2:
          if (reader.peek() != JsonReader.Token.NULL) {
            nameValue = reader.nextString();
          } else {
            reader.nextNull();
          }
          break;
        case 3:
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextInt rejects a value that is not a whole number within int range, such as 2.5,
            // and that error propagates out of fromJson.
            quantityValue = reader.nextInt();
            quantityIsSet = true;
          } else {
            reader.nextNull();
          }
          break;
        case 4:
          if (reader.peek() != JsonReader.Token.NULL) {
            // After this, unitAmount is read the same way, and neither amount is checked against
            // quantity.
            totalAmountValue = reader.nextDouble();
            totalAmountIsSet = true;
          } else {
            reader.nextNull();
          }
          break;
        case 5:
          if (reader.peek() != JsonReader.Token.NULL) {
            unitAmountValue = reader.nextDouble();
            unitAmountIsSet = true;
          } else {
            reader.nextNull();
          }
          break;
        // An unmatched name is not consumed by selectName, so the name and its value are both
        // skipped here.
        case -1:
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    StringBuilder missingProperties = null;
    if (currencyValue == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "currency");
    }
    if (kindValue == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "kind");
    }
    if (nameValue == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "name");
    }
    // An explicit "quantity":0 sets the flag and passes, while "quantity":null leaves it false and
    // is reported as missing.
    if (!quantityIsSet) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "quantity");
    }
    if (!totalAmountIsSet) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "totalAmount");
    }
    if (!unitAmountIsSet) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "unitAmount");
    }
    // For example, if both kind and totalAmount are absent, the message names both fields.
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    // The constructor takes the fields in the same order as OPTIONS: currency, kind, name,
    // quantity, totalAmount, unitAmount.
    return new BookingResponse.PurchasedItem(currencyValue, kindValue, nameValue, quantityValue, totalAmountValue, unitAmountValue);
  }
}
