/*
 * Holds the loading row's view. bind sets nothing, so the row shows the layout exactly as
 * inflated.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;

import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class LoadingViewHolder extends RenderableViewHolder<Loading> {
  LoadingViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(Loading item) {
  }
}
