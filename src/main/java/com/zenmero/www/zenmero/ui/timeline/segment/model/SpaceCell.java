/*
 * Value model for a timeline row that renders with the space-cell layout and carries one Line.
 * Callers build it through create and obtain its Moshi adapter through jsonAdapter, so they never
 * name the concrete subclass.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.model;

import androidx.annotation.LayoutRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class SpaceCell implements Renderable {
  public static final int LAYOUT_RES = R.layout.segment_cell_space_view;

  public static SpaceCell create(Line line) {
    return new AutoValue_SpaceCell(line);
  }

  public static JsonAdapter<SpaceCell> jsonAdapter(Moshi moshi) {
    return new AutoValue_SpaceCell.MoshiJsonAdapter(moshi);
  }

  /**
   * This method is final, so every SpaceCell reports the same layout to the renderer.
   */
  @Override @LayoutRes public final int layoutRes() {
    return LAYOUT_RES;
  }

  public abstract Line line();
}
