/*
 * Immutable value holder for a Header row, giving it value equality on its string resource id.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import androidx.annotation.StringRes;

final class AutoValue_Header extends Header {

  private final int headerTextRes;

  AutoValue_Header(
      @StringRes int headerTextRes) {
    this.headerTextRes = headerTextRes;
  }

  @StringRes
  @Override
  public int headerTextRes() {
    return headerTextRes;
  }

  @Override
  public String toString() {
    return "Header{"
        + "headerTextRes=" + headerTextRes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Header through headerTextRes(), so two headers with the same resource
    // id are equal.
    if (o instanceof Header) {
      Header that = (Header) o;
      return (this.headerTextRes == that.headerTextRes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes only headerTextRes, which keeps hashCode consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headerTextRes;
    return h$;
  }

}
