/*
 * Supplies InterchangeViewHolderFactory objects to Dagger. The factory takes no dependencies, so
 * create hands out one shared INSTANCE, while get and newInterchangeViewHolderFactory each build a
 * new factory.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import dagger.internal.Factory;

public final class InterchangeViewHolderFactory_Factory implements Factory<InterchangeViewHolderFactory> {
  private static final InterchangeViewHolderFactory_Factory INSTANCE = new InterchangeViewHolderFactory_Factory();

  @Override
  public InterchangeViewHolderFactory get() {
    return new InterchangeViewHolderFactory();
  }

  public static Factory<InterchangeViewHolderFactory> create() {
    return INSTANCE;
  }

  public static InterchangeViewHolderFactory newInterchangeViewHolderFactory() {
    return new InterchangeViewHolderFactory();
  }
}
