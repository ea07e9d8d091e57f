/*
 * A view holder for SchedulesErrorCell rows that shows its inflated layout as it is.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.ui.segment.detail.cell.SchedulesErrorCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class SchedulesErrorHolder extends RenderableViewHolder<SchedulesErrorCell> {

  public SchedulesErrorHolder(View itemView) {
    super(itemView);
  }

  /**
   * Left empty, so none of the cell's data is ever read and the row shows only what the layout
   * already holds.
   */
  @Override
  public void bind(SchedulesErrorCell cell) {}

}
