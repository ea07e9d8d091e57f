/*
 * Builds a RoutePresenter for one route index, pairing that index with a RealRoutesSynchronizer
 * fetched from the injected Provider when create runs rather than when the factory is built.
 */
package com.zenmero.ui.route.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;

import javax.inject.Provider;

public final class RoutePresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  public RoutePresenter_AssistedFactory(Provider<RealRoutesSynchronizer> routesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
  }

  public RoutePresenter create(int routeIndex) {
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();

    return new RoutePresenter(routeIndex, routesSynchronizer);
  }
}
