/*
 * Supplies FusedLocationProviderClient through Dagger. The module method behind it is an instance
 * method, so this factory keeps the ApplicationModule as well as a provider for the Application it
 * passes in.
 */
package com.zenmero.www.zenmero;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideLocationClientFactory
    implements Factory<FusedLocationProviderClient> {
  // This field is needed because provideLocationClient is not static and can only be called on a
  // module instance.
  private final ApplicationModule module;

  private final Provider<Application> activityProvider;

  public ApplicationModule_ProvideLocationClientFactory(
      ApplicationModule module, Provider<Application> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The Application is resolved on each get and handed to the module, which asks
    // LocationServices for the client.
    return Preconditions.checkNotNull(
        module.provideLocationClient(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FusedLocationProviderClient> create(
      ApplicationModule module, Provider<Application> activityProvider) {
    return new ApplicationModule_ProvideLocationClientFactory(module, activityProvider);
  }

  /** Proxies {@link ApplicationModule#provideLocationClient(Application)}. */
  public static FusedLocationProviderClient proxyProvideLocationClient(
      ApplicationModule instance, Application activity) {
    return instance.provideLocationClient(activity);
  }
}
