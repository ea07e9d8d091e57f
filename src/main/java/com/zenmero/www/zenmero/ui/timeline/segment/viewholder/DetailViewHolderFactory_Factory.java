/*
 * Dagger Factory that holds the two providers and passes the providers themselves, not their
 * values, into each DetailViewHolderFactory. The relay and user store are therefore resolved only
 * when a holder is created. create wraps the providers in a new Factory, while
 * newDetailViewHolderFactory builds the factory directly.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewHolderFactory_Factory implements Factory<DetailViewHolderFactory> {
  private final Provider<BehaviorRelay<Boolean>> expandStopsRelayProvider;

  private final Provider<UserStore> userStoreProvider;

  public DetailViewHolderFactory_Factory(
      Provider<BehaviorRelay<Boolean>> expandStopsRelayProvider,
      Provider<UserStore> userStoreProvider) {
    this.expandStopsRelayProvider = expandStopsRelayProvider;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Each call builds a new DetailViewHolderFactory; nothing is cached at this level.
   */
  @Override
  public DetailViewHolderFactory get() {
    return new DetailViewHolderFactory(expandStopsRelayProvider, userStoreProvider);
  }

  public static Factory<DetailViewHolderFactory> create(
      Provider<BehaviorRelay<Boolean>> expandStopsRelayProvider,
      Provider<UserStore> userStoreProvider) {
    return new DetailViewHolderFactory_Factory(expandStopsRelayProvider, userStoreProvider);
  }

  public static DetailViewHolderFactory newDetailViewHolderFactory(
      Provider<BehaviorRelay<Boolean>> expandStopsRelayProvider,
      Provider<UserStore> userStoreProvider) {
    return new DetailViewHolderFactory(expandStopsRelayProvider, userStoreProvider);
  }
}
