/*
 * Supplies DividerHolderFactory objects to Dagger; it needs no inputs, so create() returns one
 * shared static instance, while get() and newDividerHolderFactory() each construct a new
 * DividerHolderFactory.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import dagger.internal.Factory;

public final class DividerHolderFactory_Factory implements Factory<DividerHolderFactory> {
  private static final DividerHolderFactory_Factory INSTANCE = new DividerHolderFactory_Factory();

  @Override
  public DividerHolderFactory get() {
    return new DividerHolderFactory();
  }

  public static Factory<DividerHolderFactory> create() {
    return INSTANCE;
  }

  /** Proxies {@link DividerHolderFactory#DividerHolderFactory()} */
  public static DividerHolderFactory newDividerHolderFactory() {
    return new DividerHolderFactory();
  }
}
