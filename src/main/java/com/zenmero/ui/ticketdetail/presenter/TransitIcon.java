/*
 * Value type that pairs an icon int with a color int; two instances are equal exactly when both
 * ints match.
 */
package com.zenmero.ui.ticketdetail.presenter;

import com.android.tools.r8.GeneratedOutlineSupport;

public final class TransitIcon {

  private final int icon;
  private final int color;

  public TransitIcon(int icon, int color) {
    this.icon = icon;
    this.color = color;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof TransitIcon) {
      TransitIcon other = (TransitIcon) o;
      return icon == other.icon && color == other.color;
    }
    return false;
  }

  public final int getIcon() {
    return icon;
  }

  @Override
  public int hashCode() {
    // Matches equals by mixing both fields, e.g. icon 2 and color 5 give 2 * 31 + 5 = 67.
    return icon * 31 + color;
  }

  @Override
  public String toString() {
    return GeneratedOutlineSupport.outline20(
        GeneratedOutlineSupport.outline26("TransitIcon(icon=").append(icon).append(", color="),
        color,
        ")");
  }

}
