/*
 * An immutable value for one stop row in a segment list: the text to show and the Line used to
 * draw the track beside it, drawn with the segment_cell_stop_view layout. create builds instances
 * directly, and jsonAdapter lets Moshi read and write them.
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
public abstract class SegmentStopCell implements Renderable {
    public final static int LAYOUT_RES = R.layout.segment_cell_stop_view;

    public abstract String primaryText();
    public abstract Line line();

    public static SegmentStopCell create(String primaryText, Line line) {
        return new AutoValue_SegmentStopCell(line, primaryText);
    }

    public static JsonAdapter<SegmentStopCell> jsonAdapter(Moshi moshi) {
        return new AutoValue_SegmentStopCell.MoshiJsonAdapter(moshi);
    }

    /**
     * This method is final, so subclasses cannot change which layout this cell uses.
     */
    @Override
    @LayoutRes
    public final int layoutRes() {
        return LAYOUT_RES;
    }
}
