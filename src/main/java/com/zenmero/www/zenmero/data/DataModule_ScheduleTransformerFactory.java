/*
 * Assembles a ScheduleTransformer from a ScheduleService, a SchedulerProvider and a UserStore. The
 * scheduler and store are fetched when get runs, while the service is passed as a Lazy, so
 * building the transformer does not build the service; it is obtained the first time the
 * transformer calls get on that Lazy.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.schedule.ScheduleService;
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.util.SchedulerProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ScheduleTransformerFactory implements Factory<ScheduleTransformer> {
  private final Provider<ScheduleService> serviceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserStore> userStoreProvider;

  public DataModule_ScheduleTransformerFactory(Provider<ScheduleService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<UserStore> userStoreProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public ScheduleTransformer get() {
    // Each get creates a new Lazy around serviceProvider; within one Lazy the service is fetched
    // once and then reused, but separate transformers do not share a Lazy.
    return Preconditions.checkNotNull(DataModule.scheduleTransformer(DoubleCheck.lazy(serviceProvider),
        schedulerProvider.get(), userStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleTransformer> create(
      Provider<ScheduleService> serviceProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<UserStore> userStoreProvider) {
    return new DataModule_ScheduleTransformerFactory(serviceProvider, schedulerProvider, userStoreProvider);
  }

  public static ScheduleTransformer proxyScheduleTransformer(Lazy<ScheduleService> service,
      SchedulerProvider schedulerProvider, UserStore userStore) {
    return DataModule.scheduleTransformer(service, schedulerProvider, userStore);
  }
}
