/*
 * Immutable value behind PagePeekHeight.create that stores an id and a peek height and compares on
 * both.
 */
package com.zenmero.www.zenmero.util.behavior;

final class AutoValue_PagePeekHeight extends PagePeekHeight {

  private final int id;

  private final int peekHeight;

  AutoValue_PagePeekHeight(
      int id,
      int peekHeight) {
    this.id = id;
    this.peekHeight = peekHeight;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public int peekHeight() {
    return peekHeight;
  }

  @Override
  public String toString() {
    return "PagePeekHeight{"
        + "id=" + id + ", "
        + "peekHeight=" + peekHeight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any PagePeekHeight, read through its accessors, not just against this
    // class.
    if (o instanceof PagePeekHeight) {
      PagePeekHeight that = (PagePeekHeight) o;
      return (this.id == that.id())
          && (this.peekHeight == that.peekHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal id and peekHeight always give the same hash, as equals requires; the multiplications
    // by 1000003 may overflow int, which simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= peekHeight;
    return h$;
  }

}
