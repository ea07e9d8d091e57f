/*
 * Describes a subheader cell built from a string resource for its text and a drawable resource for
 * its end icon. The isRaised flag chooses between a raised layout and a flat layout.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class AgencySubheaderCell implements Renderable {

  protected AgencySubheaderCell() {
    // Used by subclass
  }

  public static final int LAYOUT_RES = R.layout.agency_cell_subheader_view;
  public static final int LAYOUT_RES_FLAT = R.layout.agency_cell_subheader_flat_view;
  @Override
  public int layoutRes() {
    // True selects agency_cell_subheader_view and false selects agency_cell_subheader_flat_view,
    // so two cells that differ only in isRaised inflate different layouts.
    return isRaised() ? LAYOUT_RES : LAYOUT_RES_FLAT;
  }

  /**
   * Both ids are stored as given; nothing checks that they name existing resources.
   */
  public static AgencySubheaderCell create(@StringRes int headerTextRes,
                                           @DrawableRes int endDrawableRes,
                                           boolean isRaised) {
    return new AutoValue_AgencySubheaderCell(headerTextRes, endDrawableRes, isRaised);
  }

  @StringRes
  public abstract int headerTextRes();

  @DrawableRes
  public abstract int endDrawableRes();

  public abstract boolean isRaised();
}
