/*
 * Supplies the test-device flag through Dagger by passing the provided Application to
 * ApplicationModule.isTestDevice. The module's boolean comes back boxed as a Boolean, and the
 * static proxy returns the unboxed value directly.
 */
package com.zenmero.www.zenmero;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_IsTestDeviceFactory implements Factory<Boolean> {
  private final Provider<Application> appProvider;

  public ApplicationModule_IsTestDeviceFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed before the check, so this null check can never fail here.
    return Preconditions.checkNotNull(
        ApplicationModule.isTestDevice(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(Provider<Application> appProvider) {
    return new ApplicationModule_IsTestDeviceFactory(appProvider);
  }

  /** Proxies {@link ApplicationModule#isTestDevice(Application)}. */
  public static boolean proxyIsTestDevice(Application app) {
    return ApplicationModule.isTestDevice(app);
  }
}
