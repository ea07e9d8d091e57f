/*
 * Renderable with no data that stands for a spacer row using the spacer_cell_view layout; as an
 * AutoValue type with no properties, all its instances are equal.
 */
package com.zenmero.www.zenmero.ui.misc.renderable;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class RaisedSpacerCell implements Renderable {

    public static final int LAYOUT_RES = R.layout.spacer_cell_view;

    public static RaisedSpacerCell create() {
        return new AutoValue_RaisedSpacerCell();
    }

    @Override
    public int layoutRes() {
        return LAYOUT_RES;
    }
}
