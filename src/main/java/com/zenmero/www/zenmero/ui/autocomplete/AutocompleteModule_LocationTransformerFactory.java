/*
 * Supplies a LocationTransformer for dependency injection. Each get() resolves the location
 * source, the geocoder function and the Activity from their Providers and hands them to
 * AutocompleteModule.locationTransformer. Unlike the autocomplete transformer factory, all three
 * dependencies are resolved eagerly at get() time, not wrapped lazily. create() builds the factory
 * from Providers, and the proxy method does the same construction from plain values.
 */
package com.zenmero.www.zenmero.ui.autocomplete;

import android.app.Activity;

import com.zenmero.www.zenmero.autocomplete.location.transformer.LocationTransformer;
import com.zenmero.www.zenmero.rxlocation.GeocoderFunc;
import com.zenmero.www.zenmero.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutocompleteModule_LocationTransformerFactory
    implements Factory<LocationTransformer> {
  private final Provider<RxLocation> locationProvider;
  private final Provider<GeocoderFunc> geocoderProvider;
  /**
   * Fetched anew on each get(), so each transformer receives whatever Activity the Provider
   * returns at that moment.
   */
  private final Provider<Activity> activityProvider;

  public AutocompleteModule_LocationTransformerFactory(
      Provider<RxLocation> locationProvider,
      Provider<GeocoderFunc> geocoderProvider,
      Provider<Activity> activityProvider) {
    this.locationProvider = locationProvider;
    this.geocoderProvider = geocoderProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public LocationTransformer get() {
    // Resolves the three Providers in argument order and builds a new transformer each call; a
    // null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNull(
            AutocompleteModule.locationTransformer(
                locationProvider.get(), geocoderProvider.get(), activityProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationTransformer> create(
      Provider<RxLocation> locationProvider,
      Provider<GeocoderFunc> geocoderProvider,
      Provider<Activity> activityProvider) {
    return new AutocompleteModule_LocationTransformerFactory(
        locationProvider, geocoderProvider, activityProvider);
  }

  /** Proxies {@link AutocompleteModule#locationTransformer(RxLocation, GeocoderFunc, Activity)}. */
  public static LocationTransformer proxyLocationTransformer(
      RxLocation location, GeocoderFunc geocoderFunc, Activity activity) {
    return AutocompleteModule.locationTransformer(location, geocoderFunc, activity);
  }
}
