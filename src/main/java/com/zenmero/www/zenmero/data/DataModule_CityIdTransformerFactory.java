/*
 * Builds a CityIdTransformer for Dagger by delegating to DataModule.cityIdTransformer. On each
 * get() the SearchTransformer and SchedulerProvider are resolved at once. The CityIdService
 * provider is not called; it is wrapped in a Lazy instead. The module method then receives the
 * search transformer, that Lazy and the scheduler provider, and a null result raises a
 * NullPointerException with a fixed message. proxyCityIdTransformer takes an already built Lazy
 * and skips both the wrapping and the null check.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.cityid.CityIdService;
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.util.SchedulerProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_CityIdTransformerFactory implements Factory<CityIdTransformer> {
  private final Provider<SearchTransformer> searchTransformerProvider;

  private final Provider<CityIdService> serviceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DataModule_CityIdTransformerFactory(Provider<SearchTransformer> searchTransformerProvider,
      Provider<CityIdService> serviceProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.searchTransformerProvider = searchTransformerProvider;
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CityIdTransformer get() {
    // DoubleCheck.lazy wraps the service provider so the CityIdService is created only when the
    // transformer first calls get() on it. It is then remembered inside that Lazy, so later calls
    // reuse the same service. A new Lazy is made on each get() of this factory.
    return Preconditions.checkNotNull(DataModule.cityIdTransformer(searchTransformerProvider.get(), DoubleCheck.lazy(serviceProvider), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityIdTransformer> create(
      Provider<SearchTransformer> searchTransformerProvider, Provider<CityIdService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_CityIdTransformerFactory(searchTransformerProvider, serviceProvider, schedulerProvider);
  }

  public static CityIdTransformer proxyCityIdTransformer(SearchTransformer searchTransformer,
      Lazy<CityIdService> cityIdServiceLazy, SchedulerProvider schedulerProvider) {
    return DataModule.cityIdTransformer(searchTransformer, cityIdServiceLazy, schedulerProvider);
  }
}
