/*
 * Assembles a FlightScheduleTransformer from a flight schedule service, a SchedulerProvider and a
 * UserStore. The other two inputs are fetched at get time, but the service is not: get wraps its
 * provider in a Lazy, so the service is first obtained only when the transformer asks that Lazy
 * for it.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.flightschedule.FlightScheduleService;
import com.zenmero.www.zenmero.schedule.flight.transformer.FlightScheduleTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.util.SchedulerProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_FlightScheduleTransformerFactory implements Factory<FlightScheduleTransformer> {
  private final Provider<FlightScheduleService> serviceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserStore> userStoreProvider;

  public DataModule_FlightScheduleTransformerFactory(Provider<FlightScheduleService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<UserStore> userStoreProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public FlightScheduleTransformer get() {
    // DoubleCheck.lazy makes a fresh Lazy on each get, and that Lazy calls serviceProvider.get at
    // most once and then returns the same service; the scheduler and store are fetched right away.
    return Preconditions.checkNotNull(DataModule.flightScheduleTransformer(DoubleCheck.lazy(serviceProvider),
        schedulerProvider.get(), userStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlightScheduleTransformer> create(
      Provider<FlightScheduleService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<UserStore> userStoreProvider) {
    return new DataModule_FlightScheduleTransformerFactory(serviceProvider, schedulerProvider, userStoreProvider);
  }

  /**
   * Takes a Lazy the caller has already built and does no null check on the result.
   */
  public static FlightScheduleTransformer proxyFlightScheduleTransformer(
      Lazy<FlightScheduleService> service, SchedulerProvider schedulerProvider,
      UserStore userStore) {
    return DataModule.flightScheduleTransformer(service, schedulerProvider, userStore);
  }
}
