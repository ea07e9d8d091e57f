/*
 * Dagger factory for the Observable of zoom polyline lists. get() takes a relay from the injected
 * provider, passes it to MapModule.provideMapZoomDataObservable and throws if the result is null.
 * Each create() call builds a new factory around the given provider, and the static proxy invokes
 * the module method without the null check.
 */
package com.zenmero.www.zenmero.ui.map;

import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.toucan.model.Polyline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class MapModule_ProvideMapZoomDataObservableFactory implements Factory<Observable<List<Polyline>>> {
  private final Provider<Relay<List<Polyline>>> relayProvider;

  public MapModule_ProvideMapZoomDataObservableFactory(Provider<Relay<List<Polyline>>> relayProvider) {
    this.relayProvider = relayProvider;
  }

  @Override
  public Observable<List<Polyline>> get() {
    // A relay is requested from the provider on each get(), and nothing is cached here.
    return Preconditions.checkNotNull(
        MapModule.provideMapZoomDataObservable(relayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<List<Polyline>>> create(Provider<Relay<List<Polyline>>> relayProvider) {
    return new MapModule_ProvideMapZoomDataObservableFactory(relayProvider);
  }

  /** Proxies {@link MapModule#provideMapZoomDataObservable(Relay<List<Polyline>>)}. */
  public static Observable<List<Polyline>> proxyProvideMapZoomDataObservable(Relay<List<Polyline>> relay) {
    return MapModule.provideMapZoomDataObservable(relay);
  }
}
