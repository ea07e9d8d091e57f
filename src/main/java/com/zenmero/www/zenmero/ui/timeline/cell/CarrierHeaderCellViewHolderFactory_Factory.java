/*
 * Dagger factory for CarrierHeaderCellViewHolderFactory: it keeps the Picasso provider and passes
 * it, unchecked, to a new factory on each get.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrierHeaderCellViewHolderFactory_Factory implements Factory<CarrierHeaderCellViewHolderFactory> {
  private final Provider<Picasso> picassoProvider;

  public CarrierHeaderCellViewHolderFactory_Factory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public CarrierHeaderCellViewHolderFactory get() {
    return new CarrierHeaderCellViewHolderFactory(picassoProvider);
  }

  /**
   * Static way to wrap a provider in this factory, equivalent to calling the constructor.
   */
  public static Factory<CarrierHeaderCellViewHolderFactory> create(Provider<Picasso> picassoProvider) {
    return new CarrierHeaderCellViewHolderFactory_Factory(picassoProvider);
  }

  /** Proxies {@link CarrierHeaderCellViewHolderFactory#CarrierHeaderCellViewHolderFactory(Provider)}. */
  public static CarrierHeaderCellViewHolderFactory newCarrierHeaderCellViewHolderFactory(
    Provider<Picasso> picassoProvider) {
    return new CarrierHeaderCellViewHolderFactory(picassoProvider);
  }
}
