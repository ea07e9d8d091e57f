/*
 * A field-less cell bound to the route_segment_air_no_flights layout. It can be made directly
 * through create or read from JSON through the adapter, and both paths yield an empty
 * AutoValue_NoFlightsOnDayCell.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class NoFlightsOnDayCell implements Renderable {

  protected NoFlightsOnDayCell() {
  }

  public static NoFlightsOnDayCell create() {
    return new AutoValue_NoFlightsOnDayCell();
  }

  /**
   * Each call wraps the given Moshi in a new adapter.
   */
  public static JsonAdapter<NoFlightsOnDayCell> jsonAdapter(Moshi moshi) {
    return new AutoValue_NoFlightsOnDayCell.MoshiJsonAdapter(moshi);
  }

  public static final int LAYOUT_RES = R.layout.route_segment_air_no_flights;
  @Override
  public final int layoutRes() {
    return LAYOUT_RES;
  }
}
