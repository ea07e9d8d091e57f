/*
 * Holds attribute id arrays for two styleable views, one array per view.
 */
package com.zenmero.ui.common;

public abstract class R$styleable {
  public static final int[] AspectRatioImageView = {
    2130968892,
    2130969317
  };
  public static final int[] BaselineGridTextView = {
    16842804,
    16843692,
    2130969020,
    2130969021,
    2130969068
  };
}
