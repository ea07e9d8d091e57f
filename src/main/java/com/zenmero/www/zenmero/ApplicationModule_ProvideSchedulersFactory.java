/*
 * Supplies SchedulerProvider through Dagger from the static ApplicationModule.provideSchedulers.
 * It holds no state, so create always returns the single INSTANCE.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideSchedulersFactory
    implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    // The module returns the constant SchedulerProvider.STANDARD, so every get yields that same
    // object.
    return Preconditions.checkNotNull(
        ApplicationModule.provideSchedulers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApplicationModule#provideSchedulers()}. */
  public static SchedulerProvider proxyProvideSchedulers() {
    return ApplicationModule.provideSchedulers();
  }

  private static final ApplicationModule_ProvideSchedulersFactory INSTANCE =
      new ApplicationModule_ProvideSchedulersFactory();
}
