/*
 * A Dagger factory that resolves the Application and Moshi providers on each get(), passes them to
 * ToucanModule.birdKeeper and rejects a null result.
 */
package com.zenmero.www.zenmero.toucan;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToucanModule_BirdKeeperFactory implements Factory<BirdKeeper> {
  private final Provider<Application> appProvider;

  private final Provider<Moshi> moshiProvider;

  public ToucanModule_BirdKeeperFactory(Provider<Application> appProvider,
      Provider<Moshi> moshiProvider) {
    this.appProvider = appProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BirdKeeper get() {
    // Both providers are queried on every call, so repeated get() calls produce separate keepers.
    return Preconditions.checkNotNull(
        ToucanModule.birdKeeper(appProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BirdKeeper> create(Provider<Application> appProvider,
      Provider<Moshi> moshiProvider) {
    return new ToucanModule_BirdKeeperFactory(appProvider, moshiProvider);
  }

  /** Proxies {@link ToucanModule#birdKeeper(Application, Moshi)}. */
  public static BirdKeeper proxyBirdKeeper(Application app, Moshi factory) {
    // Calls the module directly, without the providers or the null check.
    return ToucanModule.birdKeeper(app, factory);
  }
}
