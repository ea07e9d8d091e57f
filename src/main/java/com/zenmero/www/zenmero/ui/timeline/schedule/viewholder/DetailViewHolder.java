/*
 * Fills a schedule detail row for one hop. It loads the hop icon with Picasso behind a grey-tinted
 * fallback, draws the segment line, and shows the exact duration and an overnight warning.
 * Secondary text comes from the cell, or is built from its surface line details when the cell has
 * none. Rows that have stops get a toggle. The expanded state of each hop index lives in a shared
 * BehaviorRelay of SparseBooleanArray: a click flips the entry and re-emits the array, and bind
 * reads the array to choose the arrow icon.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleCell;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Named;

@AutoFactory
class DetailViewHolder extends RenderableViewHolder<ScheduleCell.DetailCell> {
    @BindView(R.id.primary_text) TextView primaryTextView;
    @BindView(R.id.secondary_text) TextView secondaryTextView;
    @BindView(R.id.warning_text) TextView warningTextView;
    @BindView(R.id.show_stops) TextView showStopsView;
    @BindView(R.id.icon) ImageView iconImageView;
    @BindView(R.id.line) ImageView lineView;
    @BindColor(R.color.lightGrey) int lightGrey;

    private final Picasso picasso;
    /**
     * Must already hold a value, because both bind and the click handler dereference getValue()
     * without a null check.
     */
    private final BehaviorRelay<SparseBooleanArray> expandStopsRelay;

    DetailViewHolder(View itemView,
                     @Provided Picasso picasso,
                     @Named("EXPAND_STOPS") @Provided BehaviorRelay<SparseBooleanArray> expandStopsRelay) {
        super(itemView);
        this.picasso = picasso;
        this.expandStopsRelay = expandStopsRelay;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ScheduleCell.DetailCell cell) {
        // mutate gives this drawable its own state, so the MULTIPLY tint does not spread to other
        // drawables loaded from the same resource.
        Drawable placeholder = ContextCompat.getDrawable(itemView.getContext(), cell.getFallbackIcon().getIcon()).mutate();
        placeholder.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY);

        // The same tinted placeholder is used while loading and on error, so a failed or missing
        // icon URL leaves the fallback icon in view.
        picasso.load(cell.getIconUrl())
                .fit()
                .centerInside()
                .placeholder(placeholder)
                .error(placeholder)
                .into(iconImageView);

        SegmentLineDrawable segmentLineDrawable = new SegmentLineDrawable(itemView.getContext(), cell.getLine(), cell.getType());
        lineView.setImageDrawable(segmentLineDrawable);

        primaryTextView.setText(DurationFormatter.formatExactDuration(itemView.getContext(), cell.getDurationInMinutes()));

        String secondary = cell.getSecondaryText();
        // Only used when the cell has no secondary text of its own. If the surface line details
        // are null as well, the original empty or null value is shown.
        if (TextUtils.isEmpty(secondary)) {
            ScheduleCell.DetailCell.SurfaceLineDetails surfaceLineDetails = cell.getSurfaceLineDetails();
            if (surfaceLineDetails != null) {
                String direction = surfaceLineDetails.getDirection();
                String lineName = surfaceLineDetails.getLineName();
                String lineDescription = surfaceLineDetails.getDescription();
                // Example: with line name "5" and a direction, the direction string is formatted
                // and then the carrier is appended after " • ". With neither value and no
                // description, the carrier name is shown alone.
                if (!TextUtils.isEmpty(direction) && !TextUtils.isEmpty(lineName)) {
                    secondary = itemView.getContext()
                            .getResources()
                            .getString(
                                    R.string.schedule_detail_secondary_direction,
                                    lineName,
                                    direction);
                } else if(!TextUtils.isEmpty(lineDescription)) {
                    secondary = lineDescription;
                }
                if(TextUtils.isEmpty(secondary)) {
                    secondary = surfaceLineDetails.getCarrierName();
                } else {
                    secondary = secondary + " \u2022 " + surfaceLineDetails.getCarrierName();
                }
            }
        }

        secondaryTextView.setText(secondary);
        warningTextView.setVisibility(cell.isOvernight() ? View.VISIBLE : View.GONE);
        List<String> stops = cell.getStops();
        // Null and empty stop lists are treated the same way. Click handling is removed explicitly
        // so a recycled row does not keep the previous cell's listener.
        if (stops == null || stops.size() == 0) {
            showStopsView.setVisibility(View.GONE);
            itemView.setClickable(false);
            itemView.setOnClickListener(null);
        } else {
            showStopsView.setVisibility(View.VISIBLE);
            if (stops.size() > 0) {
                itemView.setClickable(true);
                itemView.setOnClickListener(view -> {
                    SparseBooleanArray stopsExpanded = expandStopsRelay.getValue();
                    // SparseBooleanArray.get returns false for a missing key, so the first click
                    // marks the hop as expanded. append replaces an existing key, so later clicks
                    // flip it back and forth.
                    stopsExpanded.append(cell.getHopIndex(), !stopsExpanded.get(cell.getHopIndex()));
                    // Re-emits the same array instance it changed, so subscribers of the relay see
                    // the new state. No copy is made.
                    expandStopsRelay.accept(stopsExpanded);
                });
            } else {
                itemView.setClickable(false);
                itemView.setOnClickListener(null);
            }
            SparseBooleanArray stopsExpanded = expandStopsRelay.getValue();
            // Example: if hop index 3 is marked true, the row shows the collapse arrow. Otherwise
            // it shows the expand arrow.
            if (stopsExpanded.get(cell.getHopIndex())) {
                showStopsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less, 0);
            } else {
                showStopsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
            }
        }
    }
}
