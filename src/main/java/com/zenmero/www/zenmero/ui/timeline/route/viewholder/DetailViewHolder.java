/*
 * Renders the detail row for one route segment. The constructor binds views and resources and
 * keeps an injected relay and UserStore. bind then sets a click that pushes the segment into the
 * relay, builds the title line starting with a bold duration, draws the segment line and tints the
 * icon. It also shows or hides the secondary text and the line names. The secondary text comes
 * from prices if present, otherwise from a walking distance, otherwise it is omitted.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.toucan.model.PriceSummary;
import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.misc.FrequencyFormatter;
import com.zenmero.www.zenmero.ui.misc.LineListView;
import com.zenmero.www.zenmero.ui.misc.PriceFormatter;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.Truss;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

import java.util.Locale;

import javax.inject.Named;

@AutoFactory
class DetailViewHolder extends RenderableViewHolder<RouteCell.DetailCell> {
    @Dimension @BindDimen(R.dimen.route_segment_line_names_width) int lineNamesWidth;
    @ColorInt @BindColor(R.color.lightGrey) int lightGrey;
    @BindDrawable(R.drawable.ic_rounded_rect) Drawable roundedRect;

    @BindView(R.id.primary_text) TextView primaryTextView;
    @BindView(R.id.secondary_text) TextView secondaryTextView;
    @BindView(R.id.line_names) LineListView lineNamesText;
    @BindView(R.id.line) ImageView lineView;
    @BindView(R.id.icon) ImageView imageView;

    /**
     * Receives the cell's segment value each time the row is clicked. Subscribers of this relay
     * decide what happens next.
     */
    private final Relay<Integer> segmentClickedRelay;
    /**
     * Read while building the secondary text of walking rows to format the distance in the user's
     * units.
     */
    private final UserStore userStore;

    DetailViewHolder(
            View view,
            @Named("SEGMENT_CLICKED") @Provided Relay<Integer> segmentClickedRelay,
            @Provided UserStore userStore
    ) {
        super(view);
        this.segmentClickedRelay = segmentClickedRelay;
        this.userStore = userStore;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(RouteCell.DetailCell detailSegment) {
        // The listener is replaced on every bind, so a recycled row reports the segment it
        // currently shows.
        itemView.setOnClickListener(view -> segmentClickedRelay.accept(detailSegment.getSegment()));

        primaryTextView.setText(createPrimaryText(detailSegment));

        Drawable lineDrawable = new SegmentLineDrawable(
                itemView.getContext(), detailSegment.getLine(), detailSegment.getType());
        lineView.setImageDrawable(lineDrawable);

        imageView.setImageResource(detailSegment.getIcon());
        // MULTIPLY multiplies the icon's colors by lightGrey, so white areas become lightGrey and
        // transparent areas stay transparent.
        imageView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY);

        CharSequence secondaryText = createSecondaryText(detailSegment);
        // Null means there are neither prices nor a walking distance. GONE also removes the space
        // the view would take.
        if (secondaryText == null) {
            secondaryTextView.setVisibility(View.GONE);
        } else {
            secondaryTextView.setText(secondaryText);
            // VISIBLE is set again because an earlier bind may have hidden this recycled view.
            secondaryTextView.setVisibility(View.VISIBLE);
        }

        // Line names appear as white text on the line's color. The value of getLine().getColor()
        // is treated as a color resource id.
        if (!detailSegment.getLineNames().isEmpty()) {
            lineNamesText.setLineTextColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.white));
            lineNamesText.setLineBackgroundColor(ContextCompat.getColor(
                    itemView.getContext(), detailSegment.getLine().getColor()));
            lineNamesText.setLines(detailSegment.getLineNames());
            lineNamesText.setVisibility(View.VISIBLE);
        } else {
            lineNamesText.setVisibility(View.GONE);
        }
    }

    @NonNull
    private CharSequence createPrimaryText(RouteCell.DetailCell detailSegment) {
        // Formats the segment duration in minutes with DurationFormatter. The result is wrapped in
        // a bold span below.
        String duration = DurationFormatter.formatExactDuration(itemView.getContext(), detailSegment.getDurationInMinutes());

        Truss primaryTextBuilder = new Truss()
                .pushSpan(new StyleSpan(Typeface.BOLD))
                .append(duration)
                .popSpan();

        // For a vehicle kind of "bus" the lookup name is segment.title.bus. getIdentifier returns
        // 0 when no string resource of that name exists in this package.
        String titleStringResourceName = "segment.title." + detailSegment.getVehicleKind();
        int titleId = itemView.getResources().getIdentifier(titleStringResourceName, "string", itemView.getContext().getPackageName());
        if (titleId == 0) {
            // no title string for this vehicle kind, fall back to a generic one
            titleId = R.string.segment_title_unknown;
        }
        // The separator is a bullet, U+2022, so the text reads "<duration> • <title>" and gains "
        // • <frequency>" when a frequency is known.
        primaryTextBuilder
                .append(" \u2022 ")
                .append(itemView.getResources().getString(titleId));

        // A null frequency leaves out the third part and its separator entirely.
        Integer frequencyPerWeek = detailSegment.getFrequencyPerWeek();
        if (frequencyPerWeek != null) {
            primaryTextBuilder
                    .append(" \u2022 ")
                    .append(FrequencyFormatter.formatFrequency(itemView.getContext(), frequencyPerWeek));
        }


        return primaryTextBuilder.build();
    }

    @Nullable
    private CharSequence createSecondaryText(RouteCell.DetailCell detailSegment) {
        // Prices take priority: when they are present, the walking distance is never shown.
        PriceSummary prices = detailSegment.getPrices();

        if (prices != null) {
            return PriceFormatter.format(prices, Locale.getDefault());
        }

        String vehicleKind = detailSegment.getVehicleKind();
        Integer distance = detailSegment.getDistance();

        // Both "walk" and "foot" count as walking. vehicleKind must be non-null here or equals
        // throws.
        boolean walking = vehicleKind.equals("walk") || vehicleKind.equals("foot");
        if (walking && distance != null) {
            // The distance is formatted through the current user's units. The "Approx" prefix is
            // fixed text, and String.format uses the default locale.
            return String.format("Approx %s", userStore.queryUser().getUnits().stringify(distance));
        }

        return null;
    }
}
