/*
 * Supplies a Clock by calling the static DataModule.clock() on each get and rejecting a null
 * result with NullPointerException; create always returns the single stateless INSTANCE.
 */
package com.zenmero.www.zenmero.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.Clock;

public final class DataModule_ClockFactory implements Factory<Clock> {
  private static final DataModule_ClockFactory INSTANCE = new DataModule_ClockFactory();

  @Override
  public Clock get() {
    return Preconditions.checkNotNull(DataModule.clock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Clock> create() {
    return INSTANCE;
  }

  public static Clock proxyClock() {
    return DataModule.clock();
  }
}
