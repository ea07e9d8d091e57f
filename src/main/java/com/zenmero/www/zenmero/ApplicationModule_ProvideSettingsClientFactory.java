/*
 * Supplies SettingsClient through Dagger. It keeps the ApplicationModule, because
 * provideSettingsClient is an instance method, along with a provider for the Application the
 * method needs.
 */
package com.zenmero.www.zenmero;

import android.app.Application;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideSettingsClientFactory
    implements Factory<SettingsClient> {
  // Without this field the non-static module method could not be called.
  private final ApplicationModule module;

  private final Provider<Application> activityProvider;

  public ApplicationModule_ProvideSettingsClientFactory(
      ApplicationModule module, Provider<Application> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingsClient get() {
    // The Application is resolved on each get, and the module asks LocationServices for a settings
    // client bound to it.
    return Preconditions.checkNotNull(
        module.provideSettingsClient(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsClient> create(
      ApplicationModule module, Provider<Application> activityProvider) {
    return new ApplicationModule_ProvideSettingsClientFactory(module, activityProvider);
  }

  /** Proxies {@link ApplicationModule#provideSettingsClient(Application)}. */
  public static SettingsClient proxyProvideSettingsClient(
      ApplicationModule instance, Application activity) {
    return instance.provideSettingsClient(activity);
  }
}
