/*
 * Supplies BirdKeeper through Dagger by resolving the Application and Moshi providers and passing
 * both to ApplicationModule.provideBirdkeeper. The static proxy makes the same call when the
 * caller already holds both values.
 */
package com.zenmero.www.zenmero;

import android.app.Application;

import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideBirdkeeperFactory implements Factory<BirdKeeper> {
  private final Provider<Application> appProvider;

  private final Provider<Moshi> moshiProvider;

  public ApplicationModule_ProvideBirdkeeperFactory(
      Provider<Application> appProvider, Provider<Moshi> moshiProvider) {
    this.appProvider = appProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BirdKeeper get() {
    // Both providers are resolved on every get, app first and then moshi, matching the module
    // method's parameter order.
    return Preconditions.checkNotNull(
        ApplicationModule.provideBirdkeeper(appProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BirdKeeper> create(
      Provider<Application> appProvider, Provider<Moshi> moshiProvider) {
    // Stores the providers only; nothing is resolved until get is called.
    return new ApplicationModule_ProvideBirdkeeperFactory(appProvider, moshiProvider);
  }

  /** Proxies {@link ApplicationModule#provideBirdkeeper(Application, Moshi)}. */
  public static BirdKeeper proxyProvideBirdkeeper(Application app, Moshi moshi) {
    return ApplicationModule.provideBirdkeeper(app, moshi);
  }
}
