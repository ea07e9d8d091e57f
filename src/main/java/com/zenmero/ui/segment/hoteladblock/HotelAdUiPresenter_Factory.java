/*
 * Dagger Factory that produces a HotelAdUiPresenter with no runtime arguments: get resolves the
 * routes synchronizer, hotel list synchronizer and user store providers and passes the results
 * straight to the presenter constructor.
 */
package com.zenmero.ui.segment.hoteladblock;

import com.zenmero.sync.hotellist.HotelListSynchronizer;
import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAdUiPresenter_Factory implements Factory<HotelAdUiPresenter> {
  private final Provider<RealRoutesSynchronizer> routesSynchronizerProvider;

  private final Provider<HotelListSynchronizer> hotelListSynchronizerProvider;

  private final Provider<UserStore> userStoreProvider;

  public HotelAdUiPresenter_Factory(Provider<RealRoutesSynchronizer> routesSynchronizerProvider,
      Provider<HotelListSynchronizer> hotelListSynchronizerProvider,
      Provider<UserStore> userStoreProvider) {
    this.routesSynchronizerProvider = routesSynchronizerProvider;
    this.hotelListSynchronizerProvider = hotelListSynchronizerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public HotelAdUiPresenter get() {
    // Each get call constructs a new HotelAdUiPresenter; this class keeps no instance between
    // calls.
    return new HotelAdUiPresenter(routesSynchronizerProvider.get(), hotelListSynchronizerProvider.get(), userStoreProvider.get());
  }
}
