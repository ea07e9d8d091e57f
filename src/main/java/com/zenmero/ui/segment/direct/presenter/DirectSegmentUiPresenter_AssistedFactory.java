/*
 * Builds a DirectSegmentUiPresenter for one option index and one segment index, taking its
 * RealRoutesSynchronizer from the injected Provider on each create call; the factory itself only
 * stores that provider.
 */
package com.zenmero.ui.segment.direct.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;

import javax.inject.Provider;

public final class DirectSegmentUiPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  public DirectSegmentUiPresenter_AssistedFactory(
      Provider<RealRoutesSynchronizer> routesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
  }

  public DirectSegmentUiPresenter create(int optionIndex, int segmentIndex) {
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();

    return new DirectSegmentUiPresenter(optionIndex, segmentIndex, routesSynchronizer);
  }
}
