/*
 * Turns a purchased-item JSON object into BookingResponse.PurchasedItem and back. Three string
 * fields and three numeric ones are all required. The numbers are primitives that start at zero,
 * so each has its own flag recording whether its key held a non-null value. Missing or null fields
 * are gathered after the object closes and reported together in one NullPointerException. Unknown
 * keys are skipped.
 */
package com.zenmero.api.ticket;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiBookingResponse_PurchasedItemJsonAdapter extends NamedJsonAdapter {
  public KotshiBookingResponse_PurchasedItemJsonAdapter() {
    super("KotshiJsonAdapter(BookingResponse.PurchasedItem)");
  }

  /**
   * Cases 0 to 5 in fromJson follow this order, so adding or reordering names means changing the
   * switch to match.
   */
  private static final Options OPTIONS = Options.of(
    "currency",
    "kind",
    "name",
    "quantity",
    "totalAmount",
    "unitAmount");

  @Override public BookingResponse.PurchasedItem fromJson(JsonReader reader) throws IOException {
    String currency = null;
    String kind = null;
    String name = null;
    // quantity and the two amounts start at zero, which is also a legal value. The IsSet flags,
    // not the values, therefore mark whether a key was present.
    int quantity = 0;
    boolean quantityIsSet = false;
    double totalAmount = 0.0;
    boolean totalAmountIsSet = false;
    double unitAmount = 0.0;
    boolean unitAmountIsSet = false;
    StringBuilder errors = null;

    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case -1:
          reader.nextName();
          reader.skipValue();
          break;

        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          currency = reader.nextString();
          break;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          kind = reader.nextString();
          break;
        }

        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          name = reader.nextString();
          break;
        }

        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          // nextInt throws a Moshi JsonDataException on a value that cannot be held exactly as an
          // int. For example, 2.5 fails here.
          quantity = reader.nextInt();
          // The flag is set only after a successful read. So {"quantity":0} counts as present,
          // while {"quantity":null} or a missing key leaves it unset, and the check below fails.
          quantityIsSet = true;
          break;
        }

        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          // nextDouble reads the amount as given; it is not checked against unitAmount times
          // quantity.
          totalAmount = reader.nextDouble();
          totalAmountIsSet = true;
          break;
        }

        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }

          unitAmount = reader.nextDouble();
          unitAmountIsSet = true;
          break;
        }
      }
    }
    reader.endObject();

    if (currency == null) {
      errors = KotshiUtils.appendNullableError(errors, "currency");
    }
    if (kind == null) {
      errors = KotshiUtils.appendNullableError(errors, "kind");
    }
    if (name == null) {
      errors = KotshiUtils.appendNullableError(errors, "name");
    }
    // A missing number is reported through the same helper as the strings, so a single message can
    // name string and numeric fields together, e.g. name and totalAmount.
    if (!quantityIsSet) {
      errors = KotshiUtils.appendNullableError(errors, "quantity");
    }
    if (!totalAmountIsSet) {
      errors = KotshiUtils.appendNullableError(errors, "totalAmount");
    }
    if (!unitAmountIsSet) {
      errors = KotshiUtils.appendNullableError(errors, "unitAmount");
    }
    if (errors != null) {
      throw new NullPointerException(errors.toString());
    }

    return new BookingResponse.PurchasedItem(
        currency,
        kind,
        name,
        quantity,
        totalAmount,
        unitAmount
    );
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    BookingResponse.PurchasedItem model = (BookingResponse.PurchasedItem) value;
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("currency");
    writer.value(model.getCurrency());
    writer.name("kind");
    writer.value(model.getKind());
    writer.name("name");
    writer.value(model.getName());
    writer.name("quantity");
    writer.value(model.getQuantity());
    writer.name("totalAmount");
    writer.value(model.getTotalAmount());
    writer.name("unitAmount");
    writer.value(model.getUnitAmount());
    writer.endObject();
  }
}
