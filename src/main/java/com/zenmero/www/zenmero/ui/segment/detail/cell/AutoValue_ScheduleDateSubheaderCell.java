/*
 * Concrete value type behind ScheduleDateSubheaderCell, wrapping a single non-null LocalDate.
 * Equality and the hash code follow that date, so two cells for the same day are equal.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import org.threeten.bp.LocalDate;

final class AutoValue_ScheduleDateSubheaderCell extends ScheduleDateSubheaderCell {

  private final LocalDate localDate;

  AutoValue_ScheduleDateSubheaderCell(
      LocalDate localDate) {
    // Rejecting null up front keeps equals and hashCode from dereferencing null later.
    if (localDate == null) {
      throw new NullPointerException("Null localDate");
    }
    this.localDate = localDate;
  }

  @Override
  public LocalDate localDate() {
    return localDate;
  }

  @Override
  public String toString() {
    return "ScheduleDateSubheaderCell{"
        + "localDate=" + localDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ScheduleDateSubheaderCell) {
      ScheduleDateSubheaderCell that = (ScheduleDateSubheaderCell) o;
      return this.localDate.equals(that.localDate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With a single field the result is 1000003 XOR the date's hash code.
    h$ ^= localDate.hashCode();
    return h$;
  }
}
