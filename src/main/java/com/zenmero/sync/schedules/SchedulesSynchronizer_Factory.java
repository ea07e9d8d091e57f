/*
 * Dagger factory that creates a new SchedulesSynchronizer on each get(). The schedule service and
 * user store providers are wrapped in DoubleCheck.lazy, so each is resolved once, on first use.
 */
package com.zenmero.sync.schedules;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulesSynchronizer_Factory implements Factory<SchedulesSynchronizer> {
  private final Provider scheduleServiceProvider;

  private final Provider userStoreProvider;

  public SchedulesSynchronizer_Factory(Provider scheduleServiceProvider,
      Provider userStoreProvider) {
    this.scheduleServiceProvider = scheduleServiceProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public SchedulesSynchronizer get() {
    return new SchedulesSynchronizer(DoubleCheck.lazy(scheduleServiceProvider), DoubleCheck.lazy(userStoreProvider));
  }
}
