/*
 * Immutable header cell that holds a string resource id rather than text, so the view holder
 * resolves the string when it binds. It renders with the timeline_cell_header layout.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class HeaderCell implements Renderable {
  public static final @LayoutRes int LAYOUT_RES = R.layout.timeline_cell_header;

  public static HeaderCell create(@StringRes int text) {
    return new AutoValue_HeaderCell(text);
  }

  /**
   * Must be a string resource id, which TextView.setText(int) resolves.
   */
  @StringRes public abstract int text();

  @Override public int layoutRes() {
    return LAYOUT_RES;
  }
}
