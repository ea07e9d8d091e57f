/*
 * Dagger factory for the peek-height Relay<Integer>. get() calls MapModule.providePeekHeightRelay
 * and throws on a null result, while the proxy method returns it unchecked.
 */
package com.zenmero.www.zenmero.ui.map;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvidePeekHeightRelayFactory implements Factory<Relay<Integer>> {
  /**
   * No state is held, so create() shares this one instance.
   */
  private static final MapModule_ProvidePeekHeightRelayFactory INSTANCE = new MapModule_ProvidePeekHeightRelayFactory();

  @Override
  public Relay<Integer> get() {
    return Preconditions.checkNotNull(
        MapModule.providePeekHeightRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Relay<Integer>> create() {
    return INSTANCE;
  }

  /** Proxies {@link MapModule#providePeekHeightRelay()}. */
  public static Relay<Integer> proxyProvidePeekHeightRelay() {
    return MapModule.providePeekHeightRelay();
  }
}
