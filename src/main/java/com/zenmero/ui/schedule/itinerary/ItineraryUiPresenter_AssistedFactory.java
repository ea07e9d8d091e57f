/*
 * Builds an ItineraryUiPresenter by combining four caller-supplied values (option and segment
 * indices, a ScheduleRequest and a preselected index) with a routes synchronizer and a schedules
 * synchronizer drawn from injected Providers.
 */
package com.zenmero.ui.schedule.itinerary;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.sync.schedules.ScheduleRequest;
import com.zenmero.sync.schedules.SchedulesSynchronizer;

import javax.inject.Provider;

public final class ItineraryUiPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  private final Provider<SchedulesSynchronizer> schedulesSynchronizer;

  public ItineraryUiPresenter_AssistedFactory(Provider<RealRoutesSynchronizer> routesSynchronizer,
      Provider<SchedulesSynchronizer> schedulesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
    this.schedulesSynchronizer = schedulesSynchronizer;
  }

  public ItineraryUiPresenter create(int optionIndex, int segmentIndex, ScheduleRequest request,
      int preselectedIndex) {
    // The providers are read only here, inside create, so constructing this factory never builds
    // either synchronizer.
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();
    SchedulesSynchronizer schedulesSynchronizer = this.schedulesSynchronizer.get();

    return new ItineraryUiPresenter(optionIndex, segmentIndex, request, preselectedIndex, routesSynchronizer, schedulesSynchronizer);
  }
}
