/*
 * Cell for an ad shown among search results, drawn with the route_ad_item_view layout. It has no
 * properties, so all instances compare equal.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import androidx.annotation.LayoutRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class SearchResultsContentAdCell implements Renderable {
  public static final @LayoutRes int LAYOUT_RES = R.layout.route_ad_item_view;

  @Override public int layoutRes() {
    return LAYOUT_RES;
  }
}
