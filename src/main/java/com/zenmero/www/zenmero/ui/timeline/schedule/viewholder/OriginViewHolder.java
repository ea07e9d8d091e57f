/*
 * Renders a schedule origin cell with four parts: the local time with an optional superscript day
 * offset, a segment line image, the place name with its airport code in a muted color, and a
 * terminal line shown only when a terminal is known. ButterKnife fills the view and color fields
 * in the constructor, so bind can only rely on them after construction.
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
class OriginViewHolder extends RenderableViewHolder<ScheduleCell.OriginCell> {
    @BindView(R.id.time)
    TextView timeView;

    @BindView(R.id.line)
    ImageView imageView;

    @BindView(R.id.primary_text)
    TextView primaryTextView;

    @BindView(R.id.secondary_text)
    TextView secondaryTextView;

    @BindColor(R.color.textDarkSecondary)
    int secondaryTextColor;

    public OriginViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(ScheduleCell.OriginCell model) {
        String timeText = TimeFormatter.dateTimeFormatter(itemView.getContext()).format(model.getLocalTime());

        // A nonzero day change appends its value after the time, behind a pushed SuperscriptSpan.
        // For example, a day change of 1 adds a raised "+1". Zero leaves the plain formatted time.
        if (model.getDayChange() != 0) {
            CharSequence spanned =
                    new Truss()
                            .append(timeText)
                            .pushSpan(new SuperscriptSpan())
                            .append("+" + model.getDayChange())
                        .build();

            timeView.setText(spanned, TextView.BufferType.SPANNABLE);
        } else {
            timeView.setText(timeText);
        }

        SegmentLineDrawable drawable =
                new SegmentLineDrawable(imageView.getContext(), model.getLine(), model.getType());
        imageView.setImageDrawable(drawable);

        String airportTerminal = model.getTerminal();

        // Both branches set visibility explicitly. A holder bound first with a terminal and then
        // without one, or the reverse, would otherwise keep the earlier visibility.
        if (airportTerminal == null) {
            secondaryTextView.setVisibility(View.GONE);
        } else {
            String terminalTitle =
                    itemView.getResources().getString(R.string.schedule_origin_terminal_title, airportTerminal);

            secondaryTextView.setText(terminalTitle);
            secondaryTextView.setVisibility(View.VISIBLE);
        }

        Truss primaryTruss = new Truss();
        primaryTruss.append(model.getPrimaryText());

        // isEmpty treats null and empty codes alike and leaves the name as it is. Otherwise, a
        // code such as "ABC" adds " (ABC)" after the color span is pushed, so only that suffix
        // takes the secondary color.
        if (!TextUtils.isEmpty(model.getAirportCode())) {
            primaryTruss.pushSpan(new ForegroundColorSpan(secondaryTextColor));
            primaryTruss.append(" (");
            primaryTruss.append(model.getAirportCode());
            primaryTruss.append(")");
        }

        primaryTextView.setText(primaryTruss.build());
    }
}
