/*
 * A field-less cell bound to the route_segment_surface_no_schedules layout. Instances come from
 * create or from the JSON adapter, and both produce an empty AutoValue_NoSurfaceSchedulesCell.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class NoSurfaceSchedulesCell implements Renderable {

  protected NoSurfaceSchedulesCell() {
  }

  public static NoSurfaceSchedulesCell create() {
    return new AutoValue_NoSurfaceSchedulesCell();
  }

  /**
   * Returns a new adapter per call; the adapter reads and writes only empty objects.
   */
  public static JsonAdapter<NoSurfaceSchedulesCell> jsonAdapter(Moshi moshi) {
    return new AutoValue_NoSurfaceSchedulesCell.MoshiJsonAdapter(moshi);
  }

  public static final int LAYOUT_RES = R.layout.route_segment_surface_no_schedules;
  @Override
  public final int layoutRes() {
    return LAYOUT_RES;
  }
}
