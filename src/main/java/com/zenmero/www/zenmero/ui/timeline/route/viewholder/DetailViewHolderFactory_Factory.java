/*
 * A Dagger factory for DetailViewHolderFactory. It holds a relay provider and a UserStore provider
 * and passes the providers themselves, not their values, to each new factory. The values are
 * therefore resolved later, each time a holder is created. get and newDetailViewHolderFactory both
 * build a new factory on every call.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewHolderFactory_Factory implements Factory<DetailViewHolderFactory> {
  private final Provider<Relay<Integer>> segmentClickedRelayProvider;

  private final Provider<UserStore> userStoreProvider;

  public DetailViewHolderFactory_Factory(
      Provider<Relay<Integer>> segmentClickedRelayProvider,
      Provider<UserStore> userStoreProvider) {
    this.segmentClickedRelayProvider = segmentClickedRelayProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public DetailViewHolderFactory get() {
    return new DetailViewHolderFactory(
        segmentClickedRelayProvider, userStoreProvider);
  }

  /**
   * create only stores the providers. Nothing is resolved until get is called or a holder is
   * created.
   */
  public static Factory<DetailViewHolderFactory> create(
      Provider<Relay<Integer>> segmentClickedRelayProvider,
      Provider<UserStore> userStoreProvider) {
    return new DetailViewHolderFactory_Factory(segmentClickedRelayProvider, userStoreProvider);
  }

  public static DetailViewHolderFactory newDetailViewHolderFactory(
      Provider<Relay<Integer>> segmentClickedRelayProvider,
      Provider<UserStore> userStoreProvider) {
    return new DetailViewHolderFactory(segmentClickedRelayProvider, userStoreProvider);
  }
}
