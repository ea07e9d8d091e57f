/*
 * Data-free renderable for a smaller spacer row, drawn from spacer_small_cell_view; as an
 * AutoValue type without properties, every instance equals every other.
 */
package com.zenmero.www.zenmero.ui.misc.renderable;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class SmallRaisedSpacerCell implements Renderable {

    public static final int LAYOUT_RES = R.layout.spacer_small_cell_view;

    public static SmallRaisedSpacerCell create() {
        return new AutoValue_SmallRaisedSpacerCell();
    }

    @Override
    public int layoutRes() {
        return LAYOUT_RES;
    }
}
