/*
 * Converts a Currency to its ISO 4217 code and back. An unsupported code makes deserialize throw
 * IllegalArgumentException.
 */
package com.zenmero.www.zenmero.store.user;

import java.util.Currency;

public final class CurrencyPreferenceConverter {
  public Currency deserialize(String serialized) {
    return Currency.getInstance(serialized);
  }

  public String serialize(Currency value) {
    return value.getCurrencyCode();
  }
}
