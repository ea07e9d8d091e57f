/*
 * Dagger Factory that supplies the UnscheduledTroniconTimelineUiPresenter_AssistedFactory which
 * the timeline view factory requests through a Provider; get builds that assisted factory around
 * the user store and routes synchronizer providers.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.presenter;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnscheduledTroniconTimelineUiPresenter_AssistedFactory_Factory implements Factory<UnscheduledTroniconTimelineUiPresenter_AssistedFactory> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<RealRoutesSynchronizer> routesSynchronizerProvider;

  public UnscheduledTroniconTimelineUiPresenter_AssistedFactory_Factory(
      Provider<UserStore> userStoreProvider,
      Provider<RealRoutesSynchronizer> routesSynchronizerProvider) {
    this.userStoreProvider = userStoreProvider;
    this.routesSynchronizerProvider = routesSynchronizerProvider;
  }

  @Override
  public UnscheduledTroniconTimelineUiPresenter_AssistedFactory get() {
    // The providers themselves are passed, not their values, so nothing is resolved here;
    // resolution waits until the assisted factory's create is called.
    return new UnscheduledTroniconTimelineUiPresenter_AssistedFactory(userStoreProvider, routesSynchronizerProvider);
  }
}
