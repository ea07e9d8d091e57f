/*
 * Builds an UnscheduledSegmentUiPresenter for one option index and one segment index, pairing them
 * with a RealRoutesSynchronizer fetched from the injected Provider on every create call rather
 * than once at construction.
 */
package com.zenmero.ui.segment.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;

import javax.inject.Provider;

public final class UnscheduledSegmentUiPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  public UnscheduledSegmentUiPresenter_AssistedFactory(
      Provider<RealRoutesSynchronizer> routesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
  }

  public UnscheduledSegmentUiPresenter create(int optionIndex, int segmentIndex) {
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();

    return new UnscheduledSegmentUiPresenter(optionIndex, segmentIndex, routesSynchronizer);
  }
}
