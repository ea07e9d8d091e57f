/*
 * Lets Dagger provide TimelineFooterViewHolderFactory. Since that factory takes no dependencies,
 * create() returns one shared provider instance, while get() and
 * newTimelineFooterViewHolderFactory() each construct a separate factory on every call.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import dagger.internal.Factory;

public final class TimelineFooterViewHolderFactory_Factory implements Factory<TimelineFooterViewHolderFactory> {
  private static final TimelineFooterViewHolderFactory_Factory INSTANCE = new TimelineFooterViewHolderFactory_Factory();

  @Override
  public TimelineFooterViewHolderFactory get() {
    return new TimelineFooterViewHolderFactory();
  }

  public static Factory<TimelineFooterViewHolderFactory> create() {
    return INSTANCE;
  }

  public static TimelineFooterViewHolderFactory newTimelineFooterViewHolderFactory() {
    return new TimelineFooterViewHolderFactory();
  }
}
