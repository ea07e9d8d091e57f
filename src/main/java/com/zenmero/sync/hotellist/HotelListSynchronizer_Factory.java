/*
 * Dagger factory that makes a fresh HotelListSynchronizer on each get(). The hotel service and
 * user store providers are each wrapped in DoubleCheck.lazy, so neither is resolved until the
 * synchronizer first asks for it, and after that each Lazy returns the same instance.
 */
package com.zenmero.sync.hotellist;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelListSynchronizer_Factory implements Factory<HotelListSynchronizer> {
  private final Provider hotelServiceProvider;

  private final Provider userStoreProvider;

  public HotelListSynchronizer_Factory(Provider hotelServiceProvider,
      Provider userStoreProvider) {
    this.hotelServiceProvider = hotelServiceProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public HotelListSynchronizer get() {
    return new HotelListSynchronizer(DoubleCheck.lazy(hotelServiceProvider), DoubleCheck.lazy(userStoreProvider));
  }
}
