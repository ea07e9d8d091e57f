/*
 * Holds a fixed row for NoFlightsOnDayCell; all its content comes from the inflated layout, so
 * bind ignores the cell and changes nothing.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.ui.segment.detail.cell.NoFlightsOnDayCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class NoFlightsOnDayHolder extends RenderableViewHolder<NoFlightsOnDayCell> {

  public NoFlightsOnDayHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(NoFlightsOnDayCell cell) {
    // This view doesn't need any binding logic.
  }
}
