/*
 * Dagger factory for the Conductor Controller. It keeps a MapModule instance because
 * providesController is an instance method. get() calls that method and throws on null, while the
 * static proxy calls it on a given module without the check.
 */
package com.zenmero.www.zenmero.ui.map;

import com.bluelinelabs.conductor.Controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvidesControllerFactory implements Factory<Controller> {
  private final MapModule module;

  public MapModule_ProvidesControllerFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public Controller get() {
    return Preconditions.checkNotNull(
        module.providesController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Controller> create(MapModule module) {
    return new MapModule_ProvidesControllerFactory(module);
  }

  /** Proxies {@link MapModule#providesController()}. */
  public static Controller proxyProvidesController(MapModule instance) {
    return instance.providesController();
  }
}
