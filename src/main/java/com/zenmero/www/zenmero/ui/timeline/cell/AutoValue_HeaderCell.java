/*
 * Immutable wrapper around one string resource id. Two header cells are equal exactly when their
 * ids match, and the hash follows the same id.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import androidx.annotation.StringRes;

final class AutoValue_HeaderCell extends HeaderCell {

  private final int text;

  AutoValue_HeaderCell(
      int text) {
    this.text = text;
  }

  @StringRes
  @Override
  public int text() {
    return text;
  }

  @Override
  public String toString() {
    return "HeaderCell{"
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HeaderCell) {
      HeaderCell that = (HeaderCell) o;
      return (this.text == that.text());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a single int field, the hash is 1000003 ^ text; for example, text 0 gives 1000003.
    h ^= text;
    return h;
  }

}
