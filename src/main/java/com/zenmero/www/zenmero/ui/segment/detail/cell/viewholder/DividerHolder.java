/*
 * Holds a divider row with no data to show, so bind leaves the inflated view untouched and every
 * divider cell looks the same.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.ui.segment.detail.cell.DividerCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class DividerHolder extends RenderableViewHolder<DividerCell> {

  public DividerHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(DividerCell dividerCell) {
    // No binding needed.
  }
}
