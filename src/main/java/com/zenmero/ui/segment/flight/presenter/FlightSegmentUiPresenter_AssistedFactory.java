/*
 * Builds a FlightSegmentUiPresenter from caller-supplied option and segment indices plus a routes
 * synchronizer and a schedules synchronizer, each obtained from its own injected Provider.
 */
package com.zenmero.ui.segment.flight.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.sync.schedules.SchedulesSynchronizer;

import javax.inject.Provider;

public final class FlightSegmentUiPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  private final Provider<SchedulesSynchronizer> schedulesSynchronizer;

  public FlightSegmentUiPresenter_AssistedFactory(
      Provider<RealRoutesSynchronizer> routesSynchronizer,
      Provider<SchedulesSynchronizer> schedulesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
    this.schedulesSynchronizer = schedulesSynchronizer;
  }

  public FlightSegmentUiPresenter create(int optionIndex, int segmentIndex) {
    // Both providers are queried on every create call, and the results are passed in order after
    // the two indices.
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();
    SchedulesSynchronizer schedulesSynchronizer = this.schedulesSynchronizer.get();

    return new FlightSegmentUiPresenter(optionIndex, segmentIndex, routesSynchronizer, schedulesSynchronizer);
  }
}
