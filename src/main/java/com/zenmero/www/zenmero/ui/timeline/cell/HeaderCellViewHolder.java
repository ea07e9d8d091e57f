/*
 * Shows a HeaderCell's string resource in the item view, which must itself be a TextView.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;
import android.widget.TextView;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class HeaderCellViewHolder extends RenderableViewHolder<HeaderCell> {
  private final TextView textView;

  public HeaderCellViewHolder(View itemView) {
    super(itemView);
    textView = (TextView) itemView;
  }

  @Override public void bind(HeaderCell item) {
    // text() is an int, so this calls the setText(int) overload, which looks the string up in
    // resources. An invalid id throws Resources.NotFoundException.
    textView.setText(item.text());
  }
}
