/*
 * Fills a destination row of the schedule from a DestinationCell. It formats the local time,
 * adding a superscript day offset when the day changes, and sets a segment line drawable for the
 * cell's line and type. The primary text is the place name, followed by the airport code in the
 * secondary text color, and the secondary row shows the terminal only when there is one.
 * ButterKnife.bind runs in the constructor, so the view fields and the color are set before any
 * bind call.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleCell;
import com.zenmero.www.zenmero.ui.misc.TimeFormatter;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.Truss;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class DestinationViewHolder extends RenderableViewHolder<ScheduleCell.DestinationCell> {
    @BindView(R.id.time) TextView timeView;
    @BindView(R.id.line) ImageView imageView;
    @BindView(R.id.primary_text) TextView primaryTextView;
    @BindView(R.id.secondary_text) TextView secondaryTextView;
    /**
     * Resolved once when the holder is bound and reused for every airport code span.
     */
    @BindColor(R.color.textDarkSecondary) int secondaryTextColor;

    public DestinationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override public void bind(ScheduleCell.DestinationCell cell) {
        String time = TimeFormatter.dateTimeFormatter(itemView.getContext()).format(cell.getLocalTime());
        // Example: a dayChange of 2 shows the formatted time followed by a superscript "+2". Zero
        // or a negative value shows the time alone.
        if (cell.getDayChange() > 0) {
            timeView.setText(new Truss()
                    .append(time)
                    .pushSpan(new SuperscriptSpan())
                    .append("+" + cell.getDayChange())
                    .build(), TextView.BufferType.SPANNABLE);
        } else {
            timeView.setText(time);
        }

        SegmentLineDrawable segmentLineDrawable = new SegmentLineDrawable(imageView.getContext(),
                cell.getLine(), cell.getType());
        imageView.setImageDrawable(segmentLineDrawable);

        String terminal = cell.getTerminal();
        Truss primary = new Truss();
        primary.append(cell.getPrimaryText());
        // Visibility is set in both branches because holders are reused. Without that, a row
        // without a terminal could keep showing the previous cell's terminal.
        if (terminal == null) {
            secondaryTextView.setVisibility(View.GONE);
        } else {
            secondaryTextView.setText(
                    itemView.getResources().getString(
                            R.string.schedule_destination_terminal_title,
                            terminal));
            secondaryTextView.setVisibility(View.VISIBLE);
        }
        // The span is pushed after the primary text, so only " (CODE)" is drawn in the secondary
        // color. Empty or null codes add nothing.
        if (!TextUtils.isEmpty(cell.getAirportCode())) {
            primary.pushSpan(new ForegroundColorSpan(secondaryTextColor));
            primary.append(" (");
            primary.append(cell.getAirportCode());
            primary.append(")");
        }
        // Assigned at the end because the Truss is built by the code above and checks both the
        // terminal and the airport code.
        primaryTextView.setText(primary.build());
    }
}
