/*
 * Supplies PricingHolderFactory objects to Dagger; it needs no inputs, so create() returns one
 * shared static instance, while get() and newPricingHolderFactory() each construct a new
 * PricingHolderFactory.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import dagger.internal.Factory;

public final class PricingHolderFactory_Factory implements Factory<PricingHolderFactory> {
  private static final PricingHolderFactory_Factory INSTANCE = new PricingHolderFactory_Factory();

  @Override
  public PricingHolderFactory get() {
    return new PricingHolderFactory();
  }

  public static Factory<PricingHolderFactory> create() {
    return INSTANCE;
  }

  /** Proxies {@link PricingHolderFactory#PricingHolderFactory()} */
  public static PricingHolderFactory newPricingHolderFactory() {
    return new PricingHolderFactory();
  }
}
