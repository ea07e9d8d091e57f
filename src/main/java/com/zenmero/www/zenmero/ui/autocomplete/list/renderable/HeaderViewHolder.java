/*
 * Shows a header row whose root view is a TextView, setting its text from the header's string
 * resource id on each bind.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import android.view.View;
import android.widget.TextView;

import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class HeaderViewHolder extends RenderableViewHolder<Header> {

  TextView titleView;

  HeaderViewHolder(View view) {
    super(view);
    titleView = (TextView) view;
  }

  @Override
  public void bind(Header object) {
    titleView.setText(object.headerTextRes());
  }
}
