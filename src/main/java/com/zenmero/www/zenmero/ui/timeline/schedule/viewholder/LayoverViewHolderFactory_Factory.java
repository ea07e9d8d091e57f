/*
 * Supplies LayoverViewHolderFactory objects to Dagger. The factory needs no dependencies, so one
 * shared instance serves every create() request, while each get() call still builds a new
 * LayoverViewHolderFactory.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import dagger.internal.Factory;

public final class LayoverViewHolderFactory_Factory implements Factory<LayoverViewHolderFactory> {
  private static final LayoverViewHolderFactory_Factory INSTANCE = new LayoverViewHolderFactory_Factory();

  @Override
  public LayoverViewHolderFactory get() {
    return new LayoverViewHolderFactory();
  }

  public static Factory<LayoverViewHolderFactory> create() {
    return INSTANCE;
  }

  public static LayoverViewHolderFactory newLayoverViewHolderFactory() {
    return new LayoverViewHolderFactory();
  }
}
