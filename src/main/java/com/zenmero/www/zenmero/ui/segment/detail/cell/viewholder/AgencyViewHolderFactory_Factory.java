/*
 * Supplies AgencyViewHolderFactory instances to Dagger. It keeps one Provider per constructor
 * argument and, on each get(), pulls a value from each and passes them to the constructor.
 * create() only wraps the three providers, and newAgencyViewHolderFactory() builds the object from
 * values already resolved. Nothing is cached, so every get() returns a new factory.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import com.zenmero.www.zenmero.ui.timeline.segment.viewholder.TimelineViewHolderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgencyViewHolderFactory_Factory implements Factory<AgencyViewHolderFactory> {
  private final Provider<TimelineViewHolderFactory> cellViewHolderFactoryProvider;

  private final Provider<FlightHolderFactory> flightHolderFactoryProvider;

  private final Provider<SurfaceItineraryHolderFactory> surfaceholderFactoryProvider;

  public AgencyViewHolderFactory_Factory(
      Provider<TimelineViewHolderFactory> cellViewHolderFactoryProvider,
      Provider<FlightHolderFactory> flightHolderFactoryProvider,
      Provider<SurfaceItineraryHolderFactory> surfaceholderFactoryProvider) {
    this.cellViewHolderFactoryProvider = cellViewHolderFactoryProvider;
    this.flightHolderFactoryProvider = flightHolderFactoryProvider;
    this.surfaceholderFactoryProvider = surfaceholderFactoryProvider;
  }

  @Override
  public AgencyViewHolderFactory get() {
    // Providers are queried in constructor-argument order on every call; whether each hands back a
    // shared or a new object depends on how it was bound.
    return new AgencyViewHolderFactory(
        cellViewHolderFactoryProvider.get(),
        flightHolderFactoryProvider.get(),
        surfaceholderFactoryProvider.get());
  }

  public static Factory<AgencyViewHolderFactory> create(
      Provider<TimelineViewHolderFactory> cellViewHolderFactoryProvider,
      Provider<FlightHolderFactory> flightHolderFactoryProvider,
      Provider<SurfaceItineraryHolderFactory> surfaceholderFactoryProvider) {
    return new AgencyViewHolderFactory_Factory(
        cellViewHolderFactoryProvider, flightHolderFactoryProvider, surfaceholderFactoryProvider);
  }

  /** Proxies {@link AgencyViewHolderFactory#AgencyViewHolderFactory(TimelineViewHolderFactory, FlightHolderFactory, SurfaceItineraryHolderFactory)} */
  public static AgencyViewHolderFactory newAgencyViewHolderFactory(
      TimelineViewHolderFactory cellViewHolderFactory,
      Object flightHolderFactory,
      Object surfaceholderFactory) {
    // The two Object parameters are cast here, so passing anything other than a
    // FlightHolderFactory and a SurfaceItineraryHolderFactory throws ClassCastException.
    return new AgencyViewHolderFactory(cellViewHolderFactory,
        (FlightHolderFactory) flightHolderFactory,
        (SurfaceItineraryHolderFactory) surfaceholderFactory);
  }
}
