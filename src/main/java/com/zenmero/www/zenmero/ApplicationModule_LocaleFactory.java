/*
 * Supplies a Locale through Dagger from ApplicationModule.locale(). It has no fields, so create
 * always returns the single shared INSTANCE.
 */
package com.zenmero.www.zenmero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_LocaleFactory implements Factory<Locale> {
  @Override
  public Locale get() {
    // If the module's locale were null, a NullPointerException with this message would be thrown.
    return Preconditions.checkNotNull(
        ApplicationModule.locale(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApplicationModule#locale()}. */
  public static Locale proxyLocale() {
    return ApplicationModule.locale();
  }

  private static final ApplicationModule_LocaleFactory INSTANCE =
      new ApplicationModule_LocaleFactory();
}
