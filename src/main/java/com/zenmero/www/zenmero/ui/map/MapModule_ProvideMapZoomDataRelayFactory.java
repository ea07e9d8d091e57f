/*
 * Dagger factory for the zoom-data BehaviorRelay. get() calls MapModule.provideMapZoomDataRelay
 * and throws if it returns null, while the static proxy returns the module's result unchecked.
 */
package com.zenmero.www.zenmero.ui.map;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.toucan.model.Polyline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MapModule_ProvideMapZoomDataRelayFactory implements Factory<BehaviorRelay<List<Polyline>>> {
  /**
   * The factory is stateless, so create() always returns this single instance. Each get() still
   * calls the module method anew.
   */
  private static final MapModule_ProvideMapZoomDataRelayFactory INSTANCE = new MapModule_ProvideMapZoomDataRelayFactory();

  @Override
  public BehaviorRelay<List<Polyline>> get() {
    return Preconditions.checkNotNull(
        MapModule.provideMapZoomDataRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BehaviorRelay<List<Polyline>>> create() {
    return INSTANCE;
  }

  /** Proxies {@link MapModule#provideMapZoomDataRelay()}. */
  public static BehaviorRelay<List<Polyline>> proxyProvideMapZoomDataRelay() {
    return MapModule.provideMapZoomDataRelay();
  }
}
