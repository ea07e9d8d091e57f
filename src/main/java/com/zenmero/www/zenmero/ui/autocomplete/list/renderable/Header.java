/*
 * Row model for a section header that carries a string resource id. create wraps the id in an
 * immutable value, and the layout id maps to HeaderViewHolder, which sets that text.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import androidx.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class Header implements Renderable {

  public static final int LAYOUT_RES = R.layout.autocomplete_header_item_view;

  public static Header create(@StringRes int headerTextRes) {
    return new AutoValue_Header(headerTextRes);
  }

  @StringRes public abstract int headerTextRes();

  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }
}
