/*
 * Declares one static int array of attribute resource ids under the AspectRatioMapView name.
 */
package com.zenmero.ui.search;

public abstract class R$styleable {
  public static final int[] AspectRatioMapView = {2130969041, 2130969043};
}
