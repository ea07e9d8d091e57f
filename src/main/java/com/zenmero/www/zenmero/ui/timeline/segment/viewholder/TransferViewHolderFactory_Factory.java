/*
 * Dagger factory for TransferViewHolderFactory, which has no dependencies: create hands out one
 * shared INSTANCE, while get and newTransferViewHolderFactory each build a new
 * TransferViewHolderFactory.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import dagger.internal.Factory;

public final class TransferViewHolderFactory_Factory implements Factory<TransferViewHolderFactory> {
  private static final TransferViewHolderFactory_Factory INSTANCE = new TransferViewHolderFactory_Factory();

  @Override
  public TransferViewHolderFactory get() {
    return new TransferViewHolderFactory();
  }

  public static Factory<TransferViewHolderFactory> create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link TransferViewHolderFactory#TransferViewHolderFactory()}.
   */
  public static TransferViewHolderFactory newTransferViewHolderFactory() {
    return new TransferViewHolderFactory();
  }
}
