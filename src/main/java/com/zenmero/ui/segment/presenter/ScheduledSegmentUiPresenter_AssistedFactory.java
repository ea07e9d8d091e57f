/*
 * Builds a ScheduledSegmentUiPresenter for a given option and segment index, combining them with a
 * routes synchronizer, a schedules synchronizer and feature flags taken from injected Providers
 * when create runs.
 */
package com.zenmero.ui.segment.presenter;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.sync.schedules.SchedulesSynchronizer;

import javax.inject.Provider;

public final class ScheduledSegmentUiPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  private final Provider<SchedulesSynchronizer> schedulesSynchronizer;

  private final Provider<FeatureFlags> featureFlags;

  public ScheduledSegmentUiPresenter_AssistedFactory(
      Provider<RealRoutesSynchronizer> routesSynchronizer,
      Provider<SchedulesSynchronizer> schedulesSynchronizer, Provider<FeatureFlags> featureFlags) {
    this.routesSynchronizer = routesSynchronizer;
    this.schedulesSynchronizer = schedulesSynchronizer;
    this.featureFlags = featureFlags;
  }

  public ScheduledSegmentUiPresenter create(int optionIndex, int segmentIndex) {
    // Dependencies are resolved inside create rather than in the constructor, so creating this
    // factory does not build them; the three values are passed in the same order as the
    // constructor's trailing parameters.
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();
    SchedulesSynchronizer schedulesSynchronizer = this.schedulesSynchronizer.get();
    FeatureFlags featureFlags = this.featureFlags.get();

    return new ScheduledSegmentUiPresenter(optionIndex, segmentIndex, routesSynchronizer, schedulesSynchronizer, featureFlags);
  }
}
