/*
 * Row model for the use-current-location entry that carries no data; layoutRes returns the id that
 * AutocompleteViewHolderFactory maps to CurrentLocationViewHolder.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class CurrentLocation implements Renderable {
  public static final int LAYOUT_RES = R.layout.autocomplete_current_location_item;

  public static CurrentLocation create() {
    return new AutoValue_CurrentLocation();
  }

  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }
}
