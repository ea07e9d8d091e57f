/*
 * Immutable cell for a stop on a schedule. It pairs the text shown for the stop with the Line used
 * to draw its line graphic and uses the schedule_cell_stop_view layout. Moshi can read it from
 * JSON and write it back.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import androidx.annotation.LayoutRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class ScheduleStopCell implements Renderable {
  public static final @LayoutRes int LAYOUT_RES = R.layout.schedule_cell_stop_view;

  @Override @LayoutRes public final int layoutRes() {
    return LAYOUT_RES;
  }

  public static ScheduleStopCell create(String primaryText, Line line) {
    // The AutoValue constructor takes line first and primaryText second, following the order of
    // the abstract properties. This is the reverse of the parameter order of create.
    return new AutoValue_ScheduleStopCell(line, primaryText);
  }

  public static JsonAdapter<ScheduleStopCell> jsonAdapter(Moshi moshi) {
    // Returns the Moshi adapter nested in AutoValue_ScheduleStopCell. The given Moshi must be able
    // to adapt Line.
    return new AutoValue_ScheduleStopCell.MoshiJsonAdapter(moshi);
  }

  public abstract Line line();

  public abstract String primaryText();
}
