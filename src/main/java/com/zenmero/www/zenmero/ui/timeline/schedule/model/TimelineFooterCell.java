/*
 * Immutable, renderable footer row that carries a total duration and always uses the footer
 * layout. The static methods build instances and the Moshi adapter through
 * AutoValue_TimelineFooterCell.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.model;

import androidx.annotation.LayoutRes;

import com.google.auto.value.AutoValue;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.util.recycler.render.Renderable;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class TimelineFooterCell implements Renderable {
    public static final int LAYOUT_RES = R.layout.schedule_cell_footer_view;

    public abstract Integer totalDuration();

    @Override @LayoutRes public final int layoutRes() {
        return LAYOUT_RES;
    }

    public static JsonAdapter<TimelineFooterCell> jsonAdapter(Moshi moshi) {
        return new AutoValue_TimelineFooterCell.MoshiJsonAdapter(moshi);
    }

    /**
     * The int is autoboxed to Integer, so footers built here never hold null, unlike ones decoded
     * from JSON that lack the key.
     */
    public static TimelineFooterCell create(int duration) {
        return new AutoValue_TimelineFooterCell(duration);
    }
}
