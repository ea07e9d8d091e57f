/*
 * Dagger factory that builds a new RealRoutesSynchronizer on each get(). The search service and
 * user store reach it as DoubleCheck lazies, which resolve on first use and are then cached. The
 * FirebaseAnalytics instance is fetched immediately.
 */
package com.zenmero.sync.routes;

import com.zenmero.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealRoutesSynchronizer_Factory implements Factory<RealRoutesSynchronizer> {
  private final Provider searchServiceProvider;

  private final Provider userStoreProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public RealRoutesSynchronizer_Factory(Provider searchServiceProvider,
      Provider userStoreProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.userStoreProvider = userStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealRoutesSynchronizer get() {
    // The arguments are positional and must follow the constructor order: search service, user
    // store, then analytics.
    return new RealRoutesSynchronizer(DoubleCheck.lazy(searchServiceProvider), DoubleCheck.lazy(userStoreProvider), analyticsProvider.get());
  }
}
