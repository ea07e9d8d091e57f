/*
 * Dagger factory that builds a FeaturedPairContentPresenter from a routes synchronizer and a
 * navigator, each held as a provider.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedPairContentPresenter_Factory implements Factory<FeaturedPairContentPresenter> {
  private final Provider<RealRoutesSynchronizer> routesSynchronizerProvider;

  private final Provider<ConductorNavigator> navigatorProvider;

  public FeaturedPairContentPresenter_Factory(
      Provider<RealRoutesSynchronizer> routesSynchronizerProvider,
      Provider<ConductorNavigator> navigatorProvider) {
    this.routesSynchronizerProvider = routesSynchronizerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Each get call asks both providers again and constructs a new presenter. The providers' scoping
   * decides whether presenters share the synchronizer and navigator. Arguments follow the
   * presenter constructor: synchronizer first, then navigator.
   */
  @Override
  public FeaturedPairContentPresenter get() {
    return new FeaturedPairContentPresenter(routesSynchronizerProvider.get(), navigatorProvider.get());
  }
}
