/*
 * Builds an UnscheduledTroniconTimelineUiPresenter from an option index and an optional segment
 * range, adding a UserStore and a RealRoutesSynchronizer obtained from injected Providers when
 * create is called.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.store.user.UserStore;

import javax.inject.Provider;

public final class UnscheduledTroniconTimelineUiPresenter_AssistedFactory {
  private final Provider<UserStore> userStore;

  private final Provider<RealRoutesSynchronizer> routesSynchronizer;

  public UnscheduledTroniconTimelineUiPresenter_AssistedFactory(Provider<UserStore> userStore,
      Provider<RealRoutesSynchronizer> routesSynchronizer) {
    this.userStore = userStore;
    this.routesSynchronizer = routesSynchronizer;
  }

  /**
   * segmentIndexFrom and segmentIndexTo are boxed Integers, so callers may pass null; both are
   * forwarded unchanged, and what null means is up to the presenter.
   */
  public UnscheduledTroniconTimelineUiPresenter create(int optionIndex,
      Integer segmentIndexFrom, Integer segmentIndexTo) {
    UserStore userStore = this.userStore.get();
    RealRoutesSynchronizer routesSynchronizer = this.routesSynchronizer.get();

    return new UnscheduledTroniconTimelineUiPresenter(optionIndex, segmentIndexFrom, segmentIndexTo, userStore, routesSynchronizer);
  }
}
