/*
 * Builds an OptionPresenter from three caller-supplied indices and a RealRoutesSynchronizer;
 * create can be called many times, and each call asks the injected Provider for the synchronizer
 * again.
 */
package com.zenmero.ui.option.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;

import javax.inject.Provider;

public final class OptionPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  public OptionPresenter_AssistedFactory(Provider<RealRoutesSynchronizer> routesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
  }

  public OptionPresenter create(int routeIndex, int segmentIndex, int optionIndex) {
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();

    return new OptionPresenter(routeIndex, segmentIndex, optionIndex, routesSynchronizer);
  }
}
