/*
 * Renders one SurfaceItinerary row: operator logo, departure and arrival times, exact duration,
 * transit icons and stop count. It also makes the row open a ScheduleDetailController for that
 * itinerary. Picasso, the hosting Controller and the SegmentViewModel come in through the
 * @Provided constructor arguments. ButterKnife fills the view fields and lightGrey in the
 * constructor, so bind can run again each time the holder is reused.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.toucan.model.segment.itinerary.SurfaceItinerary;
import com.zenmero.www.zenmero.ui.misc.DurationFormatter;
import com.zenmero.www.zenmero.ui.misc.TimeFormatter;
import com.zenmero.www.zenmero.ui.segment.detail.ScheduleTransitIconLayout;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailController;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.squareup.picasso.Picasso;

import org.threeten.bp.format.DateTimeFormatter;

@AutoFactory
class SurfaceItineraryHolder extends RenderableViewHolder<SurfaceItinerary> {

  private final Picasso picasso;
  private final Controller controller;
  private final SegmentViewModel viewModel;
  private final DateTimeFormatter formatter;

  public SurfaceItineraryHolder(View itemView,
                                @Provided Picasso picasso,
                                @Provided Controller controller,
                                @Provided SegmentViewModel viewModel) {
    super(itemView);

    this.picasso = picasso;
    this.controller = controller;
    this.viewModel = viewModel;
    // Built once per holder from the item's context and reused for both times in every bind.
    this.formatter = TimeFormatter.dateTimeFormatter(itemView.getContext());

    ButterKnife.bind(this, itemView);
  }

  @BindView(R.id.logo) ImageView logoView;
  @BindView(R.id.flight_start_end) TextView startEndTextView;
  @BindView(R.id.flight_duration) TextView flightDurationTextView;
  @BindView(R.id.line_names) ScheduleTransitIconLayout lineListView;
  @BindView(R.id.stop_count) TextView stopCountTextView;

  @BindColor(R.color.lightGrey) int lightGrey;

  @Override
  public void bind(SurfaceItinerary itinerary) {
    // The listener is replaced on every bind, so a reused row opens the current itinerary's index.
    // It pushes onto the router of the parent controller, so the injected controller needs a
    // parent.
    itemView.setOnClickListener(v -> {
      Controller detailController = ScheduleDetailController.create(viewModel.getScheduleRequest(), itinerary.getItineraryIndex());
      Controller parent = controller.getParentController();
      Router router = parent.getRouter();

      RouterTransaction transaction = RouterTransaction.with(detailController);

      router.pushController(transaction);
    });

    int iconResource = itinerary.getFallbackIcon().getIcon();
    // mutate gives this drawable its own state, so the color filter does not tint other drawables
    // loaded from the same resource.
    Drawable drawable = ContextCompat.getDrawable(controller.getActivity(), iconResource).mutate();
    drawable.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY);

    String logoUrl = itinerary.getOperatorIconUrl();
    // The same tinted fallback serves as both the placeholder and the error image. A null or empty
    // URL skips Picasso entirely.
    if (!TextUtils.isEmpty(logoUrl)) {
      picasso.load(logoUrl)
        .fit()
        .centerInside()
        .placeholder(drawable)
        .error(drawable)
        .into(logoView);
    } else {
      // Picasso's centerInside does not apply on this path, so the scale type is set here
      // directly.
      logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      logoView.setImageDrawable(drawable);
    }

    String start = formatter.format(itinerary.getDepartureTime());
    String end = formatter.format(itinerary.getArrivalTime());

    // Both formatted times fill the arguments of R.string.segment_air_start_end.
    String formattedStartEnd = itemView.getResources().getString(R.string.segment_air_start_end, start, end);
    startEndTextView.setText(formattedStartEnd);
    flightDurationTextView.setText(DurationFormatter.formatExactDuration(itemView.getContext(), itinerary.getDurationInMinutes()));

    lineListView.setIcons(itinerary.getTransitIcons());

    // With 0 changes the row shows the non-stop string. With, say, 2 changes, 2 is passed as the
    // format argument of segment_surface_stop_count.
    if (itinerary.getNumberOfChanges() == 0) {
      stopCountTextView.setText(R.string.segment_surface_stop_count_nonstop);
    } else {
      stopCountTextView.setText(itemView.getResources().getString(R.string.segment_surface_stop_count, itinerary.getNumberOfChanges()));
    }
  }

}
