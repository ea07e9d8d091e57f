/*
 * Shows a schedule's total duration in the footer row. bind formats the cell's total duration with
 * formatExactDuration and places it into the footer title string, replacing whatever text the view
 * held before.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.timeline.schedule.model.TimelineFooterCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class TimelineFooterViewHolder extends RenderableViewHolder<TimelineFooterCell> {
    @BindView(R.id.primary_text)
    TextView durationTextView;

    public TimelineFooterViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(TimelineFooterCell model) {
        Context context = itemView.getContext();

        // The formatted duration fills the argument slot of schedule_footer_duration_title, so
        // that string resource must declare a placeholder for it.
        String duration = DurationFormatter.formatExactDuration(context, model.totalDuration());
        String durationTitle = itemView.getResources()
            .getString(R.string.schedule_footer_duration_title, duration);

        durationTextView.setText(durationTitle);
    }
}
