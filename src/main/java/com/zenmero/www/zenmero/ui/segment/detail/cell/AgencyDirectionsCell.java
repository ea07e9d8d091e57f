/*
 * Describes one list cell for segment directions: it holds a SegmentViewModel and reports the
 * agency directions layout. The create method builds the concrete AutoValue_AgencyDirectionsCell
 * instance.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class AgencyDirectionsCell implements Renderable {

  protected AgencyDirectionsCell() {
    // Used by subclass
  }

  public static final int LAYOUT_RES = R.layout.agency_cell_directions_view;
  @Override
  public int layoutRes() {
    return LAYOUT_RES;
  }

  /**
   * The model is handed straight to the concrete subclass constructor.
   */
  public static AgencyDirectionsCell create(SegmentViewModel model) {
    return new AutoValue_AgencyDirectionsCell(model);
  }

  public abstract SegmentViewModel model();
}
