/*
 * Describes a subheader cell for one schedule date, holding a LocalDate and always reporting the
 * surface date subheader layout.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

import org.threeten.bp.LocalDate;

@AutoValue
public abstract class ScheduleDateSubheaderCell implements Renderable {

  protected ScheduleDateSubheaderCell() {
    // Used by subclass
  }

  public static final int LAYOUT_RES = R.layout.route_segment_surface_date_subheader_view;
  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }

  /**
   * A null date makes the concrete subclass constructor throw NullPointerException. Equality of
   * the resulting cells then follows LocalDate equality.
   */
  public static ScheduleDateSubheaderCell create(LocalDate date) {
    return new AutoValue_ScheduleDateSubheaderCell(date);
  }

  public abstract LocalDate localDate();
}
