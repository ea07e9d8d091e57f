/*
 * Maps a layout resource id to the view holder that renders it, so a recycler can get holders for
 * every cell type in a segment's agency detail list from one object. Simple cells get a holder
 * built directly around the inflated view. Flight and surface schedule rows go to injected
 * factories that add further dependencies. Any id not matched here falls through to
 * TimelineViewHolderFactory. All three collaborators are set once, at injection, and never
 * replaced.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.timeline.segment.viewholder.TimelineViewHolderFactory;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolderFactory;

import javax.inject.Inject;

public final class AgencyViewHolderFactory implements RenderableViewHolderFactory {

  /**
   * Fallback for every layout id that the switch below does not name.
   */
  private final TimelineViewHolderFactory cellViewHolderFactory;
  private FlightHolderFactory flightHolderFactory;
  private SurfaceItineraryHolderFactory surfaceholderFactory;

  @Inject AgencyViewHolderFactory(TimelineViewHolderFactory cellViewHolderFactory,
                                  FlightHolderFactory flightHolderFactory,
                                  SurfaceItineraryHolderFactory surfaceholderFactory) {
    this.cellViewHolderFactory = cellViewHolderFactory;
    this.flightHolderFactory  = flightHolderFactory;
    this.surfaceholderFactory = surfaceholderFactory;
  }

  /**
   * Creates and returns a RenderableViewHolder for the given layoutId.
   *
   * @param view     The view to attach to.
   * @param layoutId The layoutId to render.
   * @return an implementation of a RenderableViewHolder.
   */
  @Override public RenderableViewHolder create(View view, int layoutId) {
    switch (layoutId) {
      case R.layout.divider_view:
        return new DividerHolder(view);
      case R.layout.agency_cell_directions_view:
        return new DirectionsHolder(view);
      case R.layout.agency_cell_price_view:
        return new PricingHolder(view);
      // Both subheader layouts, flat or not, share one holder type.
      case R.layout.agency_cell_subheader_flat_view:
      case R.layout.agency_cell_subheader_view:
        return new SubheaderHolder(view);

      // Schedules
      case R.layout.segment_flight_schedule_item:
        // Goes through the injected factory because FlightHolder needs Picasso, a controller and
        // the view model as well as the view.
        return flightHolderFactory.create(view);

      case R.layout.segment_surface_itinerary_item:
        return surfaceholderFactory.create(view);

      case R.layout.route_segment_surface_date_subheader_view:
        return new ScheduleDateSubheaderHolder(view);

      case R.layout.route_segment_air_no_flights:
        return new NoFlightsOnDayHolder(view);

      case R.layout.route_segment_surface_no_schedules:
        return new NoSurfaceSchedulesHolder(view);

      case R.layout.route_segment_surface_error:
        return new SchedulesErrorHolder(view);

      default:
        // The switch is checked first, so an id listed above wins over any mapping the timeline
        // factory has for the same id.
        return cellViewHolderFactory.create(view, layoutId);
    }
  }
}
