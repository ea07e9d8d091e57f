/*
 * A Dagger Factory for SurfaceItineraryHolderFactory. It passes the three providers through
 * without resolving them, so Picasso, Controller and SegmentViewModel are fetched only when a
 * holder is created.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import com.bluelinelabs.conductor.Controller;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurfaceItineraryHolderFactory_Factory implements Factory<SurfaceItineraryHolderFactory> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Controller> controllerProvider;

  private final Provider<SegmentViewModel> viewModelProvider;

  public SurfaceItineraryHolderFactory_Factory(Provider<Picasso> picassoProvider, Provider<Controller> controllerProvider, Provider<SegmentViewModel> viewModelProvider) {
    this.picassoProvider = picassoProvider;
    this.controllerProvider = controllerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SurfaceItineraryHolderFactory get() {
    // Nothing is cached: each get builds a new SurfaceItineraryHolderFactory around the same three
    // providers.
    return newSurfaceItineraryHolderFactory(picassoProvider, controllerProvider, viewModelProvider);
  }

  /**
   * Returns the Factory form for wiring into other providers. Unlike
   * newSurfaceItineraryHolderFactory, it builds no SurfaceItineraryHolderFactory until get is
   * called.
   */
  public static Factory<SurfaceItineraryHolderFactory> create(Provider<Picasso> picassoProvider, Provider<Controller> controllerProvider, Provider<SegmentViewModel> viewModelProvider) {
    return new SurfaceItineraryHolderFactory_Factory(picassoProvider, controllerProvider, viewModelProvider);
  }

  /**
   * Builds the factory directly from providers, without needing a Factory instance.
   */
  public static SurfaceItineraryHolderFactory newSurfaceItineraryHolderFactory(Provider<Picasso> picassoProvider, Provider<Controller> controllerProvider, Provider<SegmentViewModel> viewModelProvider) {
    return new SurfaceItineraryHolderFactory(picassoProvider, controllerProvider, viewModelProvider);
  }
}
