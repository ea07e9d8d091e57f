/*
 * A data-free cell that only reports the divider_view layout. The create method returns a new
 * AutoValue_DividerCell on each call.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class DividerCell implements Renderable {

  protected DividerCell() {
    // Used by subclass
  }

  public static final int LAYOUT_RES = R.layout.divider_view;
  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }

  /**
   * Each call builds a fresh instance; none is cached.
   */
  public static DividerCell create() {
    return new AutoValue_DividerCell();
  }
}
