/*
 * Builds the schedule dependency graph. A base URL and an OkHttpClient are set on the builder,
 * build() throws unless both were supplied, and initialize() wraps them in instance providers and
 * wires ScheduleModule_ScheduleServiceFactory. scheduleService() hands the stored values to
 * ScheduleModule.scheduleService each time it is called.
 */
package com.zenmero.www.zenmero.api.schedule;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DaggerScheduleComponent implements ScheduleComponent {
  private Provider<HttpUrl> baseUrlProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<ScheduleService> scheduleServiceProvider;

  /**
   * Construction happens only through Builder.build(), after its checks, so initialize() always
   * receives non-null values.
   */
  private DaggerScheduleComponent(DaggerScheduleComponent.Builder builder) {

    initialize(builder);
  }

  public static ScheduleComponent.Builder builder() {
    return new DaggerScheduleComponent.Builder();
  }

  private void initialize(final DaggerScheduleComponent.Builder builder) {

    // Captures the builder's current values, so setting new values on the same builder afterward
    // does not affect this component.
    this.baseUrlProvider = InstanceFactory.create(builder.baseUrl);
    this.clientProvider = InstanceFactory.create(builder.client);
    this.scheduleServiceProvider =
        ScheduleModule_ScheduleServiceFactory.create(baseUrlProvider, clientProvider);
  }

  @Override
  public ScheduleService scheduleService() {
    return ScheduleModule.scheduleService(baseUrlProvider.get(), clientProvider.get());
  }

  private static final class Builder implements ScheduleComponent.Builder {
    private HttpUrl baseUrl;

    private OkHttpClient client;

    @Override
    public ScheduleComponent build() {
      // With baseUrl set but client missing, this check passes and the next one throws
      // IllegalStateException naming okhttp3.OkHttpClient.
      if (baseUrl == null) {
        throw new IllegalStateException(HttpUrl.class.getCanonicalName() + " must be set");
      }
      if (client == null) {
        throw new IllegalStateException(OkHttpClient.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleComponent(this);
    }

    @Override
    public DaggerScheduleComponent.Builder baseUrl(HttpUrl baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public DaggerScheduleComponent.Builder client(OkHttpClient client) {
      this.client = Preconditions.checkNotNull(client);
      return this;
    }
  }
}
