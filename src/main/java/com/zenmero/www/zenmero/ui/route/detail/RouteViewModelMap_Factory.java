/*
 * Builds a RouteViewModelMap around a BirdKeeper taken from its provider; get makes a new map each
 * time, and the static helper builds one from a BirdKeeper directly.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import com.zenmero.www.zenmero.toucan.BirdKeeper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteViewModelMap_Factory implements Factory<RouteViewModelMap> {
  private final Provider<BirdKeeper> birdKeeperProvider;

  public RouteViewModelMap_Factory(Provider<BirdKeeper> birdKeeperProvider) {
    this.birdKeeperProvider = birdKeeperProvider;
  }

  @Override
  public RouteViewModelMap get() {
    // Any ActivityScope reuse is applied by the component around this factory, not by get itself.
    return new RouteViewModelMap(birdKeeperProvider.get());
  }

  public static Factory<RouteViewModelMap> create(Provider<BirdKeeper> birdKeeperProvider) {
    return new RouteViewModelMap_Factory(birdKeeperProvider);
  }

  public static RouteViewModelMap newRouteViewModelMap(BirdKeeper birdKeeper) {
    return new RouteViewModelMap(birdKeeper);
  }
}
