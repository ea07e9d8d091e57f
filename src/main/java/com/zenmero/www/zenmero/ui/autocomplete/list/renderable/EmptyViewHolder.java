/*
 * View holder for the no-results row; its layout is fixed, so binding sets nothing.
 */
package com.zenmero.www.zenmero.ui.autocomplete.list.renderable;

import android.view.View;

import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class EmptyViewHolder extends RenderableViewHolder<Empty> {

  EmptyViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(Empty object) {
  }
}
