/*
 * Dagger factory for the peek-height Observable of integers. get() obtains a Relay<Integer> from
 * the injected provider, passes it to MapModule.providePeekHeightObservable and throws if that
 * returns null. create() makes a new factory per call, and the static proxy calls the module
 * method without the check.
 */
package com.zenmero.www.zenmero.ui.map;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class MapModule_ProvidePeekHeightObservableFactory implements Factory<Observable<Integer>> {
  private final Provider<Relay<Integer>> relayProvider;

  public MapModule_ProvidePeekHeightObservableFactory(Provider<Relay<Integer>> relayProvider) {
    this.relayProvider = relayProvider;
  }

  @Override
  public Observable<Integer> get() {
    // The provider is asked for a relay on every get().
    return Preconditions.checkNotNull(
        MapModule.providePeekHeightObservable(relayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Integer>> create(Provider<Relay<Integer>> relayProvider) {
    return new MapModule_ProvidePeekHeightObservableFactory(relayProvider);
  }

  /** Proxies {@link MapModule#providePeekHeightObservable(Relay<Integer>)}. */
  public static Observable<Integer> proxyProvidePeekHeightObservable(Relay<Integer> relay) {
    return MapModule.providePeekHeightObservable(relay);
  }
}
