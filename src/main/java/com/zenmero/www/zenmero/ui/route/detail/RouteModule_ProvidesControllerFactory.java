/*
 * Returns the controller held by the given RouteModule, so injecting Controller inside the route
 * scope yields the RouteController that built the module.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import com.bluelinelabs.conductor.Controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteModule_ProvidesControllerFactory implements Factory<Controller> {
  private final RouteModule module;

  /**
   * Keeps the module instance, because this binding reads the module's field rather than calling a
   * static method.
   */
  public RouteModule_ProvidesControllerFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public Controller get() {
    return Preconditions.checkNotNull(
        module.providesController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Controller> create(RouteModule module) {
    return new RouteModule_ProvidesControllerFactory(module);
  }

  public static Controller proxyProvidesController(RouteModule instance) {
    return instance.providesController();
  }
}
