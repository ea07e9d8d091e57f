/*
 * A cell with no fields whose only purpose is to make the list use the timeline_cell_spacer
 * layout. All instances compare equal, since no properties take part in equals.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;

@AutoValue
public abstract class SpacerCell implements Renderable {
    public final static int LAYOUT_RES = R.layout.timeline_cell_spacer;

    public static SpacerCell create() {
        return new AutoValue_SpacerCell();
    }

    @Override
    public int layoutRes() {
        return LAYOUT_RES;
    }
}
