/*
 * Binds a segment detail row: a line drawable, a tinted vehicle icon, a summary line with the
 * duration in bold, and, when the cell has stops, a click toggle plus an expand/collapse arrow.
 * The expand state lives in a BehaviorRelay injected under the name "EXPAND_STOPS", so every
 * holder given that relay reads and flips the same flag. This holder writes the flag only on click
 * and reads it only during bind, so its arrow changes only when the row is bound again.
 * ButterKnife attaches the views and resources in the constructor.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.toucan.model.PriceSummary;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentCell;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.misc.FrequencyFormatter;
import com.zenmero.www.zenmero.ui.misc.PriceFormatter;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.Truss;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

import java.util.Locale;

import javax.inject.Named;

@AutoFactory
class DetailViewHolder extends RenderableViewHolder<SegmentCell.DetailCell> {
  @BindView(R.id.icon) ImageView imageView;
  @BindView(R.id.primary_text) TextView primaryTextView;
  @BindView(R.id.line) ImageView lineView;
  @BindView(R.id.show_stops) TextView showStopsView;
  @BindColor(R.color.lightGrey) int lightGrey;
  @BindDimen(R.dimen.route_segment_line_names_width) int lineNamesWidth;

  /**
   * The relay must already hold a value before bind runs, because its Boolean is unboxed directly
   * both in bind and in the click handler.
   */
  private final BehaviorRelay<Boolean> expandStopsRelay;
  private final UserStore userStore;

  DetailViewHolder(View view,
    @Named("EXPAND_STOPS") @Provided BehaviorRelay<Boolean> expandStopsRelay, @Provided UserStore userStore) {
    super(view);
    this.expandStopsRelay = expandStopsRelay;
    this.userStore = userStore;
    ButterKnife.bind(this, view);
  }

  @Override public void bind(final SegmentCell.DetailCell cell) {
    // Recycled holders may still carry a listener from an earlier cell, so rows without stops
    // explicitly clear both the listener and clickability.
    if (cell.getStops().size() > 0) {
      itemView.setClickable(true);
      itemView.setOnClickListener(view -> {
        // Each click pushes the negation of the current value, and any subscriber to the shared
        // relay sees the change.
        expandStopsRelay.accept(!expandStopsRelay.getValue());
      });
    } else {
      itemView.setClickable(false);
      itemView.setOnClickListener(null);
    }

    primaryTextView.setText(createPrimaryText(cell));

    SegmentLineDrawable lineDrawable = new SegmentLineDrawable(itemView.getContext(), cell.getLine(), cell.getType());
    lineView.setImageDrawable(lineDrawable);
    imageView.setImageResource(cell.getIcon());
    // MULTIPLY blends each icon pixel with light grey, so white areas become light grey and darker
    // areas stay dark.
    imageView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY);

    // GONE rather than INVISIBLE, so a row without stops takes up no space for the toggle.
    showStopsView.setVisibility(cell.getStops().size() > 0 ? View.VISIBLE : View.GONE);

    // The arrow shows the relay's value at bind time: expand_less while expanded, expand_more
    // while collapsed.
    if (expandStopsRelay.getValue()) {
      showStopsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less, 0);
    } else {
      showStopsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
    }
  }

  /**
   * Builds the text "duration • vehicle title", adding "• frequency" when a frequency is present.
   * Only the duration is bold.
   */
  private CharSequence createPrimaryText(SegmentCell.DetailCell cell) {
    String durationInMinutes = DurationFormatter.formatExactDuration(itemView.getContext(), cell.getDurationInMinutes());
    // pushSpan and popSpan wrap only the duration in the bold span; the text appended after
    // popSpan stays regular.
    Truss truss = new Truss().pushSpan(new StyleSpan(Typeface.BOLD)).append(durationInMinutes).popSpan();

    // The resource name comes from the vehicle kind; for example, kind "bus" looks up a string
    // resource named "segment.title.bus" in the app's package.
    String vehicleKindTitleResName = "segment.title." + cell.getVehicleKind();
    int vehicleKindTitleStringResId = itemView.getResources().getIdentifier(vehicleKindTitleResName,
      "string",
      itemView.getContext().getPackageName());
    // getIdentifier returns 0 when no resource matches, so any unlisted vehicle kind falls back to
    // segment_title_unknown.
    @StringRes int title = vehicleKindTitleStringResId == 0 ? R.string.segment_title_unknown : vehicleKindTitleStringResId;
    truss.append(" \u2022 ").append(itemView.getResources().getString(title));

    // A null frequency omits both the separator and the frequency, leaving "duration • title".
    Integer frequencyPerWeek = cell.getFrequencyPerWeek();
    if (frequencyPerWeek != null) {
      truss.append(" \u2022 ").append(FrequencyFormatter.formatFrequency(itemView.getContext(), frequencyPerWeek));
    }

    return truss.build();
  }

  @Nullable private CharSequence createSecondaryText(SegmentCell.DetailCell cell) {
    PriceSummary prices = cell.getPrices();
    if (prices != null) {
      return PriceFormatter.format(prices, Locale.getDefault());
    }

    String vehicleKind = cell.getVehicleKind();
    Integer distance = cell.getDistance();
    if ((vehicleKind.equals("walk") || vehicleKind.equals("foot")) && distance != null) {
      String distanceText = userStore.queryUser().getUnits().stringify(distance);
      return String.format("Approx %s", distanceText);
    }

    return null;
  }
}
