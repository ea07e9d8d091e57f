/*
 * Supplies FlightHolderFactory objects to Dagger. Unlike AgencyViewHolderFactory_Factory, it
 * passes the providers themselves, not their values. Picasso, Controller and SegmentViewModel are
 * therefore resolved once per FlightHolder built, not when the factory is made. Each get()
 * constructs a new FlightHolderFactory.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import com.bluelinelabs.conductor.Controller;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightHolderFactory_Factory implements Factory<FlightHolderFactory> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Controller> controllerProvider;

  private final Provider<SegmentViewModel> viewModelProvider;

  public FlightHolderFactory_Factory(Provider<Picasso> picassoProvider, Provider<Controller> controllerProvider, Provider<SegmentViewModel> viewModelProvider) {
    this.picassoProvider = picassoProvider;
    this.controllerProvider = controllerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public FlightHolderFactory get() {
    // Providers go over unchanged, so a null provider is caught by FlightHolderFactory's own
    // checks when it is constructed.
    return new FlightHolderFactory(picassoProvider, controllerProvider, viewModelProvider);
  }

  public static Factory<FlightHolderFactory> create(Provider<Picasso> picassoProvider, Provider<Controller> controllerProvider, Provider<SegmentViewModel> viewModelProvider) {
    return new FlightHolderFactory_Factory(picassoProvider, controllerProvider, viewModelProvider);
  }

  /** Proxies {@link FlightHolderFactory#FlightHolderFactory(Provider, Provider, Provider)} */
  public static FlightHolderFactory newFlightHolderFactory(Provider<Picasso> picassoProvider, Provider<Controller> controllerProvider, Provider<SegmentViewModel> viewModelProvider) {
    return new FlightHolderFactory(picassoProvider, controllerProvider, viewModelProvider);
  }
}
