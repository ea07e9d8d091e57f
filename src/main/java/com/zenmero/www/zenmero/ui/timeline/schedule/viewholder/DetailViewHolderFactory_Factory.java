/*
 * Dagger Factory for DetailViewHolderFactory. It keeps the Picasso provider and the relay
 * provider, and passes the providers themselves, not their values, into a new factory on each get.
 * create wraps the providers in a new Factory, while newDetailViewHolderFactory builds the target
 * factory directly.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.util.SparseBooleanArray;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewHolderFactory_Factory implements Factory<DetailViewHolderFactory> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<BehaviorRelay<SparseBooleanArray>> expandStopsRelayProvider;

  public DetailViewHolderFactory_Factory(Provider<Picasso> picassoProvider,
      Provider<BehaviorRelay<SparseBooleanArray>> expandStopsRelayProvider) {
    this.picassoProvider = picassoProvider;
    this.expandStopsRelayProvider = expandStopsRelayProvider;
  }

  /**
   * Nothing is null-checked here. The DetailViewHolderFactory constructor throws if either
   * provider is null.
   */
  @Override
  public DetailViewHolderFactory get() {
    return new DetailViewHolderFactory(picassoProvider, expandStopsRelayProvider);
  }

  public static Factory<DetailViewHolderFactory> create(Provider<Picasso> picassoProvider,
      Provider<BehaviorRelay<SparseBooleanArray>> expandStopsRelayProvider) {
    return new DetailViewHolderFactory_Factory(picassoProvider, expandStopsRelayProvider);
  }

  public static DetailViewHolderFactory newDetailViewHolderFactory(Provider<Picasso> picassoProvider,
      Provider<BehaviorRelay<SparseBooleanArray>> expandStopsRelayProvider) {
    return new DetailViewHolderFactory(picassoProvider, expandStopsRelayProvider);
  }
}
