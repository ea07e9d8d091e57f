/*
 * Dagger factory that supplies CarrierCardViewHolderFactory: it holds the Picasso and Controller
 * providers and hands them to a new factory on every get, without checking them for null.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import com.bluelinelabs.conductor.Controller;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrierCardViewHolderFactory_Factory implements Factory<CarrierCardViewHolderFactory> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Controller> controllerProvider;

  public CarrierCardViewHolderFactory_Factory(Provider<Picasso> picassoProvider,
      Provider<Controller> controllerProvider) {
    this.picassoProvider = picassoProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public CarrierCardViewHolderFactory get() {
    // Returns a new instance on each call; this class keeps no shared one.
    return new CarrierCardViewHolderFactory(picassoProvider, controllerProvider);
  }

  /**
   * Static entry point that wraps the two providers, equivalent to calling the constructor.
   */
  public static Factory<CarrierCardViewHolderFactory> create(Provider<Picasso> picassoProvider,
      Provider<Controller> controllerProvider) {
    return new CarrierCardViewHolderFactory_Factory(picassoProvider, controllerProvider);
  }

  /** Proxies {@link CarrierCardViewHolderFactory#CarrierCardViewHolderFactory(Provider, Provider)}. */
  public static CarrierCardViewHolderFactory newCarrierCardViewHolderFactory(
    Provider<Picasso> picassoProvider,
    Provider<Controller> controllerProvider) {
    return new CarrierCardViewHolderFactory(picassoProvider, controllerProvider);
  }
}
