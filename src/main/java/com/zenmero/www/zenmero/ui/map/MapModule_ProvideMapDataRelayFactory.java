/*
 * Dagger factory for the map-data BehaviorRelay. get() calls the no-argument
 * MapModule.provideMapDataRelay and throws if it returns null, while the static proxy skips that
 * check.
 */
package com.zenmero.www.zenmero.ui.map;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.toucan.model.Polyline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MapModule_ProvideMapDataRelayFactory implements Factory<BehaviorRelay<List<Polyline>>> {

  /**
   * The factory has no state, so create() hands out this one shared instance. It caches no relay,
   * because each get() calls the module method again.
   */
  private static final MapModule_ProvideMapDataRelayFactory INSTANCE = new MapModule_ProvideMapDataRelayFactory();

  @Override
  public BehaviorRelay<List<Polyline>> get() {
    return Preconditions.checkNotNull(
        MapModule.provideMapDataRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BehaviorRelay<List<Polyline>>> create() {
    return INSTANCE;
  }

  /** Proxies {@link MapModule#provideMapDataRelay()}. */
  public static BehaviorRelay<List<Polyline>> proxyProvideMapDataRelay() {
    return MapModule.provideMapDataRelay();
  }
}
