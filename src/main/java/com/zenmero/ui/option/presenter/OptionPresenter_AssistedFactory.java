package com.zenmero.ui.option.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;

import javax.inject.Provider;

public final class OptionPresenter_AssistedFactory {
  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  public OptionPresenter_AssistedFactory(Provider<RealRoutesSynchronizer> routesSynchronizer) {
    this.routesSynchronizer = routesSynchronizer;
  }

  public OptionPresenter create(int optionIndex, int snappedListIndex, int depth) {
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();

    return new OptionPresenter(optionIndex, snappedListIndex, depth, routesSynchronizer);
  }
}
