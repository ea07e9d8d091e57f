// Stand-in for R8's GeneratedOutlineSupport, the class R8 writes into an app for the code it
// outlines (no library ships it); the two string-building outlines that
// com/zenmero/ui/ticketdetail/presenter/TransitIcon calls, under R8's names.
package com.android.tools.r8;

public final class GeneratedOutlineSupport {
  private GeneratedOutlineSupport() {
  }

  /** A builder holding {@code prefix}. */
  public static StringBuilder outline26(String prefix) {
    return new StringBuilder(prefix);
  }

  /** Appends {@code value}, then {@code suffix}, and returns the text. */
  public static String outline20(StringBuilder builder, int value, String suffix) {
    return builder.append(value).append(suffix).toString();
  }
}
