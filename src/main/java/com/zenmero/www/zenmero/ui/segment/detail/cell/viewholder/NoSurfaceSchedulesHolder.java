/*
 * Holds a fixed row for NoSurfaceSchedulesCell; all its content comes from the inflated layout, so
 * bind ignores the cell and changes nothing.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.ui.segment.detail.cell.NoSurfaceSchedulesCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class NoSurfaceSchedulesHolder extends RenderableViewHolder<NoSurfaceSchedulesCell> {

  public NoSurfaceSchedulesHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(NoSurfaceSchedulesCell cell) {
    // No binding logic.
  }
}
