/*
 * Row model that wraps one autocomplete place; Autocomplete makes one per listed place, and its
 * layout id maps to RenderablePlaceViewHolder.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class RenderablePlace implements Renderable {
  public static final int LAYOUT_RES = R.layout.autocomplete_item_view;

  /**
   * A null place throws NullPointerException from the value class constructor.
   */
  public static RenderablePlace create(AutocompletePresenter.Model.Place place) {
    return new AutoValue_RenderablePlace(place);
  }

  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }

  public abstract AutocompletePresenter.Model.Place place();
}
