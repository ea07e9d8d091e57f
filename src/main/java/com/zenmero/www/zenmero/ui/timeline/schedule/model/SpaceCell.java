/*
 * Immutable, renderable schedule row that holds one Line and is always drawn with the space cell
 * layout. Instances and JSON adapters come only from the static methods, which delegate to
 * AutoValue_SpaceCell and its nested MoshiJsonAdapter.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.model;

import androidx.annotation.LayoutRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.Line;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class SpaceCell implements Renderable {
    public static final int LAYOUT_RES = R.layout.schedule_cell_space_view;

    public abstract Line line();

    /**
     * Marked final, so every SpaceCell maps to the same layout and a subclass cannot override it.
     */
    @Override @LayoutRes public final int layoutRes() {
        return LAYOUT_RES;
    }

    public static SpaceCell create(Line line) {
        return new AutoValue_SpaceCell(line);
    }

    public static JsonAdapter<SpaceCell> jsonAdapter(Moshi moshi) {
        return new AutoValue_SpaceCell.MoshiJsonAdapter(moshi);
    }
}
