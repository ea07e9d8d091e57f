/*
 * A field-less cell bound to the route_segment_surface_error layout. It is built through create or
 * through the JSON adapter, and both paths return an empty AutoValue_SchedulesErrorCell.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class SchedulesErrorCell implements Renderable {

  protected SchedulesErrorCell() {
  }

  public static SchedulesErrorCell create() {
    return new AutoValue_SchedulesErrorCell();
  }

  /**
   * Creates a new adapter around the given Moshi each time it is called.
   */
  public static JsonAdapter<SchedulesErrorCell> jsonAdapter(Moshi moshi) {
    return new AutoValue_SchedulesErrorCell.MoshiJsonAdapter(moshi);
  }

  public static final int LAYOUT_RES = R.layout.route_segment_surface_error;
  @Override
  public final int layoutRes() {
    return LAYOUT_RES;
  }
}
