/*
 * Shows a HeaderCellRaised's text in the item view, which must itself be a TextView.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;
import android.widget.TextView;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class HeaderCellRaisedViewHolder extends RenderableViewHolder<HeaderCellRaised> {
  private final TextView textView;

  public HeaderCellRaisedViewHolder(View itemView) {
    super(itemView);
    // The whole item view is cast, so a layout whose root is not a TextView fails here with
    // ClassCastException.
    textView = (TextView) itemView;
  }

  @Override public void bind(HeaderCellRaised item) {
    textView.setText(item.text());
  }
}
