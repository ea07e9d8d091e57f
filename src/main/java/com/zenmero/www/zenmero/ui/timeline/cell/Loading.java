/*
 * Marker cell for a loading row, drawn with the autocomplete_loading_item_view layout. It has no
 * properties, so AutoValue equality makes any two Loading instances equal.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import androidx.annotation.LayoutRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class Loading implements Renderable {
  public static final @LayoutRes int LAYOUT_RES = R.layout.autocomplete_loading_item_view;

  public static Loading create() {
    return new AutoValue_Loading();
  }

  @Override public int layoutRes() {
    return LAYOUT_RES;
  }
}
