/*
 * Fills a layover row. It draws the segment line for the cell, titles the row with surface or
 * flight layover wording, and shows a note when the layover is long, overnight or both. The exact
 * layover duration goes in the view bound to the time id. ButterKnife.bind in the constructor must
 * run before bind so the fields are set.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleCell;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class LayoverViewHolder extends RenderableViewHolder<ScheduleCell.LayoverCell> {
    @BindView(R.id.primary_text) TextView primaryText;
    @BindView(R.id.line) ImageView lineView;
    @BindView(R.id.time) TextView durationView;
    @BindView(R.id.departs_next_day) TextView departsNextDayView;

    public LayoverViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override public void bind(ScheduleCell.LayoverCell cell) {
        SegmentLineDrawable segmentLineDrawable = new SegmentLineDrawable(itemView.getContext(),
                cell.getLine(), cell.getType());
        lineView.setImageDrawable(segmentLineDrawable);
        // isSurface only selects the title wording. The other views are filled the same way for
        // both kinds.
        if(cell.isSurface()) {
            primaryText.setText(R.string.segment_schedule_surface_layover_title);
        } else {
            primaryText.setText(R.string.segment_schedule_flight_layover_title);
        }

        // The combined case is tested first, because either single check would otherwise match it.
        // Long and overnight gives the overnight-long text, long alone gives the long text, and
        // overnight alone gives the overnight text.
        if(cell.isLongLayover() && cell.isOvernight()) {
            departsNextDayView.setText(R.string.schedule_detail_layover_overnight_long);
        } else if(cell.isLongLayover()) {
            departsNextDayView.setText(R.string.schedule_detail_layover_long);
        } else if(cell.isOvernight()) {
            departsNextDayView.setText(R.string.schedule_detail_layover_overnight);
        } else {
            // Clears any text left by a reused row. The view is also hidden by the visibility line
            // below.
            departsNextDayView.setText(null);
        }

        // The condition matches the branches that set a note, so the view is visible only when it
        // has text.
        departsNextDayView.setVisibility(cell.isLongLayover() || cell.isOvernight() ? View.VISIBLE : View.GONE);
        durationView.setText(DurationFormatter.formatExactDuration(itemView.getContext(),
                cell.getDurationInMinutes()));
    }
}
