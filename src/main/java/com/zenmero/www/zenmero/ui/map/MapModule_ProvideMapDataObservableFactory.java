/*
 * Dagger factory for the Observable of map polyline lists. get() takes a relay from the injected
 * provider, passes it to MapModule.provideMapDataObservable and throws if that returns null.
 * create() wraps the provider in a new factory on each call, and the static proxy calls the module
 * method directly, without the null check.
 */
package com.zenmero.www.zenmero.ui.map;

import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.toucan.model.Polyline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

public final class MapModule_ProvideMapDataObservableFactory implements Factory<Observable<List<Polyline>>> {
  private final Provider<Relay<List<Polyline>>> subjectProvider;

  public MapModule_ProvideMapDataObservableFactory(Provider<Relay<List<Polyline>>> subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<List<Polyline>> get() {
    // The provider is asked for a relay on every get(), so this factory holds no observable of its
    // own.
    return Preconditions.checkNotNull(
        MapModule.provideMapDataObservable(subjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<List<Polyline>>> create(Provider<Relay<List<Polyline>>> subjectProvider) {
    return new MapModule_ProvideMapDataObservableFactory(subjectProvider);
  }

  /** Proxies {@link MapModule#provideMapDataObservable(Relay<List<Polyline>>)}. */
  public static Observable<List<Polyline>> proxyProvideMapDataObservable(Relay<List<Polyline>> subject) {
    return MapModule.provideMapDataObservable(subject);
  }
}
