/*
 * Supplies HeaderCellRaisedViewHolderFactory to the dependency graph. Having no dependencies, it
 * uses one shared supplier instance for every request, while get() still builds a new factory on
 * each call.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeaderCellRaisedViewHolderFactory_Factory implements Factory<HeaderCellRaisedViewHolderFactory> {
  // Holds no state, so create() hands out this single instance every time.
  private static final HeaderCellRaisedViewHolderFactory_Factory INSTANCE = new HeaderCellRaisedViewHolderFactory_Factory();

  @Override
  public HeaderCellRaisedViewHolderFactory get() {
    return new HeaderCellRaisedViewHolderFactory();
  }

  public static Factory<HeaderCellRaisedViewHolderFactory> create() {
    return INSTANCE;
  }

  public static HeaderCellRaisedViewHolderFactory newHeaderCellRaisedViewHolderFactory() {
    return new HeaderCellRaisedViewHolderFactory();
  }
}
