/*
 * Supplies the Boolean subject for resolved location settings through Dagger. It has no state, so
 * create always returns the single INSTANCE, and every get calls the module again.
 */
package com.zenmero.www.zenmero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideDidUserResolveLocationSettingsSubjectFactory
    implements Factory<Subject<Boolean>> {
  @Override
  public Subject<Boolean> get() {
    // Each call reaches the module method, which creates a new PublishSubject, so two get calls on
    // this factory return two different subjects.
    return Preconditions.checkNotNull(
        ApplicationModule.provideDidUserResolveLocationSettingsSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subject<Boolean>> create() {
    return INSTANCE;
  }

  /** Proxies {@link ApplicationModule#provideDidUserResolveLocationSettingsSubject()}. */
  public static Subject<Boolean> proxyProvideDidUserResolveLocationSettingsSubject() {
    return ApplicationModule.provideDidUserResolveLocationSettingsSubject();
  }

  private static final ApplicationModule_ProvideDidUserResolveLocationSettingsSubjectFactory
      INSTANCE = new ApplicationModule_ProvideDidUserResolveLocationSettingsSubjectFactory();
}
