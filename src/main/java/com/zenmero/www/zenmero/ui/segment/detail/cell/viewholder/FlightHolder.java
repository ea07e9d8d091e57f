/*
 * Shows one flight option: operator logo, departure and arrival times, exact duration, a
 * day-change label and the stop count, and a tap opens the schedule detail for that itinerary.
 * Picasso, the hosting Conductor controller and the segment view model come from
 * FlightHolderFactory. The time formatter is built once per holder from the view's context, and
 * ButterKnife fills the five view fields in the constructor before any bind.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.AirItinerary;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.misc.TimeFormatter;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailController;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.squareup.picasso.Picasso;

import org.threeten.bp.format.DateTimeFormatter;

@AutoFactory
class FlightHolder extends RenderableViewHolder<AirItinerary> {

  private final Picasso picasso;
  private final Controller controller;
  private final SegmentViewModel viewModel;
  /**
   * Built once from the context and reused by every bind; its pattern comes from TimeFormatter.
   */
  private final DateTimeFormatter formatter;

  @BindView(R.id.logo) ImageView logoView;
  @BindView(R.id.flight_start_end) TextView startEndTextView;
  @BindView(R.id.flight_duration) TextView flightDurationTextView;
  @BindView(R.id.arrival_day) TextView arrivalDayTextView;
  @BindView(R.id.layover_count) TextView stopCountTextView;

  public FlightHolder(View itemView,
                      @Provided Picasso picasso,
                      @Provided Controller controller,
                      @Provided SegmentViewModel viewModel)
  {
    super(itemView);

    this.picasso = picasso;
    this.controller = controller;
    this.viewModel = viewModel;
    this.formatter = TimeFormatter.dateTimeFormatter(itemView.getContext());
    // Must run before bind, which writes through all five @BindView fields.
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(AirItinerary itinerary) {
    // The listener captures this bind's itinerary; re-setting it on every bind keeps a recycled
    // row from opening the flight it showed before.
    itemView.setOnClickListener(v -> {
      // The detail screen is chosen by the segment's schedule request plus this itinerary's index.
      ScheduleDetailController child = ScheduleDetailController.create(viewModel.getScheduleRequest(), itinerary.getItineraryIndex());
      RouterTransaction child1 = RouterTransaction.with(child);

      // Push the schedule detail onto the parent controller's router.
      controller.getParentController().getRouter().pushController(child1);
    });

    // Set image.
    final String operatorIconUrl = itinerary.getOperatorIconUrl();
    if (!TextUtils.isEmpty(operatorIconUrl)) {
      picasso
          .load(operatorIconUrl)
          .fit()
          .centerInside()
          .into(logoView);
    } else {
      // Cancelling stops an earlier load, started while this recycled view showed another flight,
      // from landing its logo after the image is cleared.
      picasso.cancelRequest(logoView);
      logoView.setImageDrawable(null);
    }

    // Set flight start / end time text.
    startEndTextView.setText(itemView.getResources().getString(R.string.segment_air_start_end,
        formatter.format(itinerary.getDepartureTime()),
        formatter.format(itinerary.getArrivalTime())
    ));

    // Set flight duration text.
    String durationText = DurationFormatter.formatExactDuration(itemView.getContext(), itinerary.getDurationInMinutes());
    flightDurationTextView.setText(durationText);

    // Day differential.
    if (itinerary.getDayChange() == 0) {
      arrivalDayTextView.setText(R.string.segment_air_day_change_same_day);
    } else if (itinerary.getDayChange() > 0) {
      arrivalDayTextView.setText(R.string.segment_air_day_change_next_day);
    } else if (itinerary.getDayChange() < 0) {
      arrivalDayTextView.setText(R.string.segment_air_day_change_previous_day);
    }

    // Stop count
    if (itinerary.getNumberOfStops() == 0) {
      stopCountTextView.setText(R.string.segment_air_stop_count_nonstop);
    } else {
      stopCountTextView.setText(itemView.getResources().getString(R.string.segment_air_stop_count, itinerary.getNumberOfStops()));
    }
  }
}
