/*
 * Dependency-free supplier for HeaderCellViewHolderFactory. create() hands out the one shared
 * INSTANCE, while get() and newHeaderCellViewHolderFactory each build a fresh factory on every
 * call.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeaderCellViewHolderFactory_Factory implements Factory<HeaderCellViewHolderFactory> {
  private static final HeaderCellViewHolderFactory_Factory INSTANCE = new HeaderCellViewHolderFactory_Factory();

  @Override
  public HeaderCellViewHolderFactory get() {
    return new HeaderCellViewHolderFactory();
  }

  public static Factory<HeaderCellViewHolderFactory> create() {
    return INSTANCE;
  }

  public static HeaderCellViewHolderFactory newHeaderCellViewHolderFactory() {
    return new HeaderCellViewHolderFactory();
  }
}
