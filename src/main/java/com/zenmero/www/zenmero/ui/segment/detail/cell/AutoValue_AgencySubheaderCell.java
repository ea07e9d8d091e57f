/*
 * Concrete value type behind AgencySubheaderCell, holding two resource ids and the raised flag.
 * Its equals and hashCode combine all three fields, so two cells with the same ids and flag are
 * interchangeable.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

final class AutoValue_AgencySubheaderCell extends AgencySubheaderCell {

  private final int headerTextRes;

  private final int endDrawableRes;

  private final boolean isRaised;

  AutoValue_AgencySubheaderCell(
      @StringRes int headerTextRes,
      @DrawableRes int endDrawableRes,
      boolean isRaised) {
    // Primitive ints need no null check, and the ids are kept exactly as passed.
    this.headerTextRes = headerTextRes;
    this.endDrawableRes = endDrawableRes;
    this.isRaised = isRaised;
  }

  @StringRes
  @Override
  public int headerTextRes() {
    return headerTextRes;
  }

  @DrawableRes
  @Override
  public int endDrawableRes() {
    return endDrawableRes;
  }

  @Override
  public boolean isRaised() {
    return isRaised;
  }

  @Override
  public String toString() {
    return "AgencySubheaderCell{"
        + "headerTextRes=" + headerTextRes + ", "
        + "endDrawableRes=" + endDrawableRes + ", "
        + "isRaised=" + isRaised
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AgencySubheaderCell) {
      AgencySubheaderCell that = (AgencySubheaderCell) o;
      return this.headerTextRes == that.headerTextRes()
          && this.endDrawableRes == that.endDrawableRes()
          && this.isRaised == that.isRaised();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and then XOR-ing the
    // field, so the field order matters. For example, with headerTextRes 5 the first fold gives
    // 1000003 XOR 5 = 1000006. Later multiplications wrap on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headerTextRes;
    h$ *= 1000003;
    h$ ^= endDrawableRes;
    h$ *= 1000003;
    h$ ^= isRaised ? 1231 : 1237;
    return h$;
  }
}
