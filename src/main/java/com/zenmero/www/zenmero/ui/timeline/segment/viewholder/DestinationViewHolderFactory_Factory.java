/*
 * Dagger Factory for DestinationViewHolderFactory, which takes no dependencies. create returns one
 * shared Factory instance, while get and the static method each build a new
 * DestinationViewHolderFactory.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import dagger.internal.Factory;

public final class DestinationViewHolderFactory_Factory implements Factory<DestinationViewHolderFactory> {
  private static final DestinationViewHolderFactory_Factory INSTANCE = new DestinationViewHolderFactory_Factory();

  @Override
  public DestinationViewHolderFactory get() {
    return new DestinationViewHolderFactory();
  }

  public static Factory<DestinationViewHolderFactory> create() {
    return INSTANCE;
  }

  public static DestinationViewHolderFactory newDestinationViewHolderFactory() {
    return new DestinationViewHolderFactory();
  }
}
